/*
 * Connects the activity's back-to-catalogue button to onBackToCatalogueButtonClicked through a
 * debounced click listener, and undoes that connection in unbind.
 */
package store.panda.client.presentation.delegates.notification.receiver;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class NotificationsReceiverActivity_ViewBinding implements Unbinder {
  private NotificationsReceiverActivity activity;

  private View backButton;

  public NotificationsReceiverActivity_ViewBinding(NotificationsReceiverActivity activity,
      View view) {
    this.activity = activity;

    // findRequiredView throws if the layout lacks this id. The description string appears in that
    // error message.
    backButton = Utils.findRequiredView(view, R.id.buttonBackToCatalogue, "method 'onBackToCatalogueButtonClicked'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onBackToCatalogueButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may be called only once. A second call throws because activity is already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
