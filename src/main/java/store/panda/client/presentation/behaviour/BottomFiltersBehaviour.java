/*
 * Gives the same bottom bar and snackbar handling as BottomBehaviour, except that the floating
 * button it repositions is looked up under the filters-screen id instead of the main-screen id.
 */
package store.panda.client.presentation.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import store.panda.client.R;
import store.panda.client.presentation.views.PandaoFloatingButton;

public class BottomFiltersBehaviour extends BottomBehaviour {
    public BottomFiltersBehaviour() {
        super();
    }

    public BottomFiltersBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PandaoFloatingButton createFloatingButton(View view) {
        return view.findViewById(R.id.floatingButtonFiltersScreen);
    }
}
