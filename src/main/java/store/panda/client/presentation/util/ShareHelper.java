package store.panda.client.presentation.util;

import timber.log.Timber;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the system chooser to share a URI as plain text.
 */
public class ShareHelper {

  public void share(Context context, String uri) {
    shareWithFlags(context, uri, false);
  }

  public void shareWithFlags(Context context, String uri, boolean addFlagActivityNewTask) {
    final String title = Formatter.getChooserTitle(context);

    // The shared text is the URI followed by one newline.
    final String shareMessage = String.format("%s\n", uri);
    Timber.d("share: " + shareMessage);

    final Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
    final Intent chooser = Intent.createChooser(intent, title);
    if (addFlagActivityNewTask) {
      // Needed when the context is not an Activity, since starting an activity from such a context
      // requires a new task.
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(chooser);
  }
}
