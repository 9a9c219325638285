/*
 * An AppCompatEditText that tells one optional listener when the text context menu performs cut,
 * copy or paste. onTextContextMenuItem lets the base class act first and then calls the matching
 * perform method, which forwards to the listener if one is set.
 */
package store.panda.client.presentation.screens.bonuses.promo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CutCopyPasteEditText extends AppCompatEditText {

    private OnCutCopyPasteListener cutCopyPasteListener;

    public CutCopyPasteEditText(Context context) {
        super(context);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default handling runs first, then the listener is notified
        boolean consumed = super.onTextContextMenuItem(id);
        // Other menu ids, such as select all, reach no listener, and the base class result is
        // still returned unchanged.
        switch (id){
            case android.R.id.cut:
                performCut();
                break;
            case android.R.id.copy:
                performCopy();
                break;
            case android.R.id.paste:
                performPaste();
                break;
        }
        return consumed;
    }

    /**
     * The perform methods are public, so callers can fire the listener callbacks without any menu
     * action. With no listener set, they do nothing.
     */
    public void performCut() {
        if (cutCopyPasteListener != null) {
            cutCopyPasteListener.onCut();
        }
    }

    public void performCopy() {
        if (cutCopyPasteListener != null) {
            cutCopyPasteListener.onCopy();
        }
    }

    public void performPaste() {
        if (cutCopyPasteListener != null) {
            cutCopyPasteListener.onPaste();
        }
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and passing null turns
     * notification off.
     */
    public void setOnCutCopyPasteListener(OnCutCopyPasteListener onPasteListener) {
        this.cutCopyPasteListener = onPasteListener;
    }

    public interface OnCutCopyPasteListener {
        void onCut();

        void onCopy();

        void onPaste();
    }
}
