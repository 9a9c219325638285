/*
 * Fills the view fields of a ProfileFragment from a root view and empties them again. The
 * constructor assigns nineteen fields, each from Utils.b called with the source view, a layout id,
 * a field label and the expected class, and unbind sets the same nineteen fields to null. The
 * instance keeps the fragment in target between the two calls, and unbind may run only once: a
 * second call finds target null and throws.
 */
package ru.cynetro.jin.ui.profile;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * The type parameter lets the binding serve ProfileFragment or a subclass, and because it writes
 * the fields directly they must be visible from this package, not private.
 */
public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  public ProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The assignments run in a fixed order with no checks between them, so if any call throws,
    // every field after it stays unassigned.
    target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.b(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewRootProfile = Utils.b(source, R.id.viewRootProfile, "field 'viewRootProfile'", ConstraintLayout.class);
    target.imageViewProfilePhoto = Utils.b(source, R.id.imageViewProfilePhoto, "field 'imageViewProfilePhoto'", ImageView.class);
    target.textViewProfileName = Utils.b(source, R.id.textViewProfileName, "field 'textViewProfileName'", TextView.class);
    target.buttonMyPoints = Utils.b(source, R.id.buttonMyPoints, "field 'buttonMyPoints'", Button.class);
    target.textViewPromocode = Utils.b(source, R.id.textViewPromocode, "field 'textViewPromocode'", TextView.class);
    target.textViewEnterPromocode = Utils.b(source, R.id.textViewEnterPromocode, "field 'textViewEnterPromocode'", TextView.class);
    target.textViewProfileAddresses = Utils.b(source, R.id.textViewProfileAddresses, "field 'textViewProfileAddresses'", TextView.class);
    target.textViewProfileCards = Utils.b(source, R.id.textViewProfileCards, "field 'textViewProfileCards'", TextView.class);
    target.textViewProfileNotifications = Utils.b(source, R.id.textViewProfileNotifications, "field 'textViewProfileNotifications'", TextView.class);
    target.textViewNotificationCounter = Utils.b(source, R.id.textViewNotificationCounter, "field 'textViewNotificationCounter'", TextView.class);
    target.textViewProfileReviews = Utils.b(source, R.id.textViewProfileReviews, "field 'textViewProfileReviews'", TextView.class);
    target.textViewProfileSupport = Utils.b(source, R.id.textViewProfileSupport, "field 'textViewProfileSupport'", TextView.class);
    target.textViewMessagesCounter = Utils.b(source, R.id.textViewMessagesCounter, "field 'textViewMessagesCounter'", TextView.class);
    target.textViewProfileFaq = Utils.b(source, R.id.textViewProfileFaq, "field 'textViewProfileFaq'", TextView.class);
    target.buttonProfileOut = Utils.b(source, R.id.buttonProfileOut, "field 'buttonProfileOut'", Button.class);
    target.buttonRetry = Utils.b(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.textViewAppVersion = Utils.b(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise fail with a NullPointerException on
    // the first field write instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, one for one, so the fragment keeps no
    // views after unbind; a field added above needs a matching line here.
    target.toolbar = null;
    target.viewFlipper = null;
    target.viewRootProfile = null;
    target.imageViewProfilePhoto = null;
    target.textViewProfileName = null;
    target.buttonMyPoints = null;
    target.textViewPromocode = null;
    target.textViewEnterPromocode = null;
    target.textViewProfileAddresses = null;
    target.textViewProfileCards = null;
    target.textViewProfileNotifications = null;
    target.textViewNotificationCounter = null;
    target.textViewProfileReviews = null;
    target.textViewProfileSupport = null;
    target.textViewMessagesCounter = null;
    target.textViewProfileFaq = null;
    target.buttonProfileOut = null;
    target.buttonRetry = null;
    target.textViewAppVersion = null;

    this.target = null;
  }
}
