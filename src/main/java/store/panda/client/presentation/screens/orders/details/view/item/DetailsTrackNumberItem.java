/*
 * List entry carrying a track number string under the TRACK_NUMBER type, which
 * DetailsNumberViewHolder displays and passes on when tapped.
 */
package store.panda.client.presentation.screens.orders.details.view.item;

public class DetailsTrackNumberItem extends DetailsItem {

    private final String trackNumber;

    public DetailsTrackNumberItem(String trackNumber) {
        super(DetailsItem.TRACK_NUMBER);
        this.trackNumber = trackNumber;
    }

    public String getTrackNumber() {
        return trackNumber;
    }
}
