/*
 * Variant of the cart screen that keeps CartFragment's behaviour but inflates the
 * fragment_cart_item layout. newInstance stores the screen arguments through CartFragment's
 * helper.
 */
package store.panda.client.presentation.screens.cartandordering;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import store.panda.client.R;

public class CartItemFragment extends CartFragment {

    public static CartItemFragment newInstance(int screenMode, boolean withBottomNavigation, String source) {

        CartItemFragment f = new CartItemFragment();

        CartFragment.putScreenArguments(f, screenMode, withBottomNavigation, source);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host, while container still
        // supplies the layout parameters.
        return inflater.inflate(R.layout.fragment_cart_item, container, false);
    }
}
