package store.panda.client.presentation.views;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Tabs that can carry a marker (a dot after the title) telling of something new in that tab.
 */
public class MarkedTabLayout extends TabLayout {

    private static final String MARKER = " \u2022";

    public MarkedTabLayout(Context context) {
        super(context);
    }

    public MarkedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A position without a tab is ignored. */
    public void showMarker(int position) {
        Tab tab = getTabAt(position);
        if (tab != null && tab.getText() != null && !tab.getText().toString().endsWith(MARKER)) {
            tab.setText(tab.getText() + MARKER);
        }
    }

    public void hideMarker(int position) {
        Tab tab = getTabAt(position);
        CharSequence text = tab != null ? tab.getText() : null;
        if (text != null && text.toString().endsWith(MARKER)) {
            tab.setText(text.subSequence(0, text.length() - MARKER.length()));
        }
    }
}
