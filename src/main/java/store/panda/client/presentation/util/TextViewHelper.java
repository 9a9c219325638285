package store.panda.client.presentation.util;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows HTML text; list tags are drawn by HtmlListTagHandler.
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html == null ? "" : html, null, new HtmlListTagHandler()));
    }
}
