/*
 * Binds MainActivity's fragment container and bottom navigation bar, found by id in the source
 * view, into the activity's fields; ButterKnife.bind in MainActivity.onCreate depends on this.
 * unbind nulls both fields and drops the activity.
 */
package store.panda.client.presentation.screens.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import store.panda.client.R;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewTabFragmentsContainer = Utils.findRequiredViewAsType(source,
                R.id.viewTabFragmentsContainer, "field 'viewTabFragmentsContainer'", FrameLayout.class);
        // The bar's view id is bottomBar, while the field it fills is named bottomNavigation.
        target.bottomNavigation = Utils.findRequiredViewAsType(source,
                R.id.bottomBar, "field 'bottomNavigation'", AHBottomNavigation.class);
    }

    @Override
    public void unbind() {
        final MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTabFragmentsContainer = null;
        target.bottomNavigation = null;
    }
}
