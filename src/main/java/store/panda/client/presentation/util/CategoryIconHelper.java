/*
 * Sets a built-in drawable for two special categories and returns whether it did, so callers can
 * load the icon another way when the result is false.
 */
package store.panda.client.presentation.util;

import android.widget.ImageView;

import store.panda.client.R;
import store.panda.client.data.model.Category;

public class CategoryIconHelper {

    public static boolean setCategoryIcon(final ImageView imageView, final Category category) {
        if ("path".equals(category.getIcon())) {
            imageView.setImageResource(R.drawable.ic_all);
            return true;
        }
        if ("pathBest".equals(category.getIcon()) || "best".equals(category.getId())) {
            imageView.setImageResource(R.drawable.ic_best);
            return true;
        }
        return false;
    }
}
