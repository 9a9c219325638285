/*
 * Holds one profile menu row: type, icon and title are fixed by the constructor, while counter,
 * achievements and promocode can be set later. The adapter reads the type to decide which extra
 * views a row shows and which rows take achievement or promocode updates.
 */
package store.panda.client.presentation.screens.profile.adapter;

import java.util.List;

import store.panda.client.data.model.Achievement;

public class MenuItem {

    private int type;
    private int iconResId;
    private String title;
    /**
     * Starts at 0, and the adapter hides the counter view while it is 0.
     */
    private int counter;
    private List<Achievement> achievements;
    private String promocode;

    public MenuItem(int type, int iconResId, String title) {
        this.type = type;
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }
}
