/*
 * Connects a CartItemViewHolder to its row layout. The constructor looks up each of its eleven
 * views by id and stores it in the matching field. unbind clears those fields and the target, and
 * it may run only once per instance.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.chat.TypingView;
import ru.cynetro.jin.ui.views.CartOperationsView;
import ru.cynetro.jin.ui.views.LabeledImageView;

import store.panda.client.R;

public class CartItemViewHolder_ViewBinding<T extends CartItemViewHolder> implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    protected T target;

    public CartItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type, and the quoted text names the field in that message. Note that textViewTitle comes
        // from R.id.textViewName and typingView from R.id.viewTyping.
        target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPhoto, "field 'imageViewPhoto'", ImageView.class);
        target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewTitle'", TextView.class);
        target.textViewParameters = Utils.findRequiredViewAsType(source, R.id.textViewParameters, "field 'textViewParameters'", TextView.class);
        target.textViewSum = Utils.findRequiredViewAsType(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
        target.textViewCartItemAmount = Utils.findRequiredViewAsType(source, R.id.textViewCartItemAmount, "field 'textViewCartItemAmount'", TextView.class);
        target.viewCartOperations = Utils.findRequiredViewAsType(source, R.id.viewCartOperations, "field 'viewCartOperations'", CartOperationsView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.textViewDelivery = Utils.findRequiredViewAsType(source, R.id.textViewDelivery, "field 'textViewDelivery'", TextView.class);
        target.viewFlipperDelivery = Utils.findRequiredViewAsType(source, R.id.viewFlipperDelivery, "field 'viewFlipperDelivery'", ViewFlipper.class);
        target.typingView = Utils.findRequiredViewAsType(source, R.id.viewTyping, "field 'typingView'", TypingView.class);
    }

    /**
     * Nulls every view field so the holder stops referring to the layout; a second call throws
     * because target is already null.
     */
    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewPhoto = null;
        target.imageViewDiscountImage = null;
        target.textViewTitle = null;
        target.textViewParameters = null;
        target.textViewSum = null;
        target.textViewCartItemAmount = null;
        target.viewCartOperations = null;
        target.checkBox = null;
        target.textViewDelivery = null;
        target.viewFlipperDelivery = null;
        target.typingView = null;

        this.target = null;
    }
}
