/*
 * Connects CreateDiscussionActivity's view fields to the views in its layout and sends send-button
 * taps to onSendButtonClicked. The constructor looks up each id in source, fails through Utils
 * when a view is absent or has another type, and assigns the activity's fields directly, which is
 * why they are not private. unbind reverses this: it nulls every field, removes the tap listener
 * and forgets the target, and a second call throws IllegalStateException. The target and the send
 * button view are kept in fields only so that unbind can reach them.
 */
package store.panda.client.presentation.screens.discussions.create;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.PandaoSubmitButton;
import store.panda.client.presentation.views.photo.PhotosBlock;

public class CreateDiscussionActivity_ViewBinding implements Unbinder {

    public CreateDiscussionActivity_ViewBinding(CreateDiscussionActivity target, View source) {
        this.target = target;

        // The quoted text names the field for the error Utils raises when the id is missing or the
        // cast fails.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editTextRefundInfo = Utils.findRequiredViewAsType(source, R.id.editTextRefundInfo, "field 'editTextRefundInfo'", EditText.class);
        target.textViewRefundMoney = Utils.findRequiredViewAsType(source, R.id.textViewRefundMoney, "field 'textViewRefundMoney'", TextView.class);
        target.containerPhoto = Utils.findRequiredViewAsType(source, R.id.containerPhoto, "field 'containerPhoto'", LinearLayout.class);
        target.containerComment = Utils.findRequiredView(source, R.id.containerComment, "field 'containerComment'");
        target.editTextRefundMail = Utils.findRequiredViewAsType(source, R.id.editTextRefundMail, "field 'editTextRefundMail'", EditText.class);

        // The send button is looked up as a plain view first so it can both be cast into the field
        // and receive the listener; its message also names the click method.
        view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'onSendButtonClicked'");
        target.buttonSend = Utils.castView(view, R.id.buttonSend, "field 'buttonSend'", PandaoSubmitButton.class);
        this.view = view;
        // DebouncingOnClickListener collapses taps that arrive too close together into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onSendButtonClicked();
            }
        });
        target.textViewReason = Utils.findRequiredViewAsType(source, R.id.textViewReason, "field 'textViewReason'", TextView.class);
        target.textViewRefundMailTitle = Utils.findRequiredViewAsType(source, R.id.textViewRefundMailTitle, "field 'textViewRefundMailTitle'", TextView.class);
        target.imageViewClearEmail = Utils.findRequiredViewAsType(source, R.id.imageViewClearEmail, "field 'imageViewClearEmail'", ImageView.class);
        target.imageViewClearComment = Utils.findRequiredViewAsType(source, R.id.imageViewClearComment, "field 'imageViewClearComment'", ImageView.class);
        target.viewEmailSeparator = Utils.findRequiredView(source, R.id.viewEmailSeparator, "field 'viewEmailSeparator'");
        target.viewCommentSeparator = Utils.findRequiredView(source, R.id.viewCommentSeparator, "field 'viewCommentSeparator'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.photoBlockProduct = Utils.findRequiredViewAsType(source, R.id.photoBlockProduct, "field 'photoBlockProduct'", PhotosBlock.class);
        target.photoBlockProductDefects = Utils.findRequiredViewAsType(source, R.id.photoBlockProductDefects, "field 'photoBlockProductDefects'", PhotosBlock.class);
        target.photoBlockProductLabel = Utils.findRequiredViewAsType(source, R.id.photoBlockProductLabel, "field 'photoBlockProductLabel'", PhotosBlock.class);
        target.photoBlockPostPackageLabel = Utils.findRequiredViewAsType(source, R.id.photoBlockPostPackageLabel, "field 'photoBlockPostPackageLabel'", PhotosBlock.class);
        target.photoBlockPackageBarcode = Utils.findRequiredViewAsType(source, R.id.photoBlockPackageBarcode, "field 'photoBlockPackageBarcode'", PhotosBlock.class);
    }

    /**
     * Kept so unbind can clear its tap listener.
     */
    private View view;

    @Override
    public void unbind() {
        CreateDiscussionActivity target = this.target;
        // Guards against unbinding twice; target is nulled first so any later call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.toolbar = null;
        target.editTextRefundInfo = null;
        target.textViewRefundMoney = null;
        target.containerPhoto = null;
        target.containerComment = null;
        target.editTextRefundMail = null;
        target.buttonSend = null;
        target.textViewReason = null;
        target.textViewRefundMailTitle = null;
        target.imageViewClearEmail = null;
        target.imageViewClearComment = null;
        target.viewEmailSeparator = null;
        target.viewCommentSeparator = null;
        target.scrollView = null;
        target.photoBlockProduct = null;
        target.photoBlockProductDefects = null;
        target.photoBlockProductLabel = null;
        target.photoBlockPostPackageLabel = null;
        target.photoBlockPackageBarcode = null;

        // Removing the listener drops its hold on the activity along with the field values.
        view.setOnClickListener(null);
        view = null;
    }

    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private CreateDiscussionActivity target;
}
