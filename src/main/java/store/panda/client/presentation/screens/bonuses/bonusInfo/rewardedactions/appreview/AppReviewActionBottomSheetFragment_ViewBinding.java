/*
 * Binds the app-review bottom sheet's views and click handlers to the fragment. The constructor
 * sets four view fields and attaches debounced click listeners to the main button and the close
 * view. It keeps its own references to those two clickable views so unbind() can detach their
 * listeners. unbind() then clears the fields and listeners, and may run only once.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class AppReviewActionBottomSheetFragment_ViewBinding implements Unbinder {
    private AppReviewActionBottomSheetFragment target;

    /**
     * Held only so unbind() can remove the click listener; the fragment's buttonMain field is
     * nulled separately.
     */
    private View buttonMainView;
    private View closeButtonView;

    public AppReviewActionBottomSheetFragment_ViewBinding(final AppReviewActionBottomSheetFragment target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);

        View view;
        // The main button is both a field and a click source, so it is found as a plain View first
        // and cast afterwards.
        view = Utils.findRequiredView(source, R.id.buttonMain, "field 'buttonMain' and method 'onMainButtonClicked'");
        target.buttonMain = Utils.castView(view, R.id.buttonMain, "field 'buttonMain'", Button.class);
        buttonMainView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so onMainButtonClicked is not
        // run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMainButtonClicked();
            }
        });

        // viewClose has no fragment field; it is bound only to wire onCloseButtonClicked.
        view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AppReviewActionBottomSheetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.textViewTitle = null;
        target.textViewDescription = null;
        target.buttonMain = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which capture
        // the fragment.
        buttonMainView.setOnClickListener(null);
        buttonMainView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
