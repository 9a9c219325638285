/*
 * A clickable URL span that keeps URLSpan's link styling but turns off the underline.
 */
package store.panda.client.presentation.views;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineUrlSpan extends URLSpan {
    public NoUnderlineUrlSpan(String url) {
        super(url);
    }


    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Must come after super, because ClickableSpan's updateDrawState turns underlining on.
        paint.setUnderlineText(false);
    }
}
