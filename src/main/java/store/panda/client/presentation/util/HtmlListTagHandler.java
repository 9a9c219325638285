/*
 * Renders ul, ol and li tags as indented, bulleted or numbered paragraphs in an Editable. Opening
 * a list pushes a ListSpan onto a stack, and closing it pops it; li tags act on the span at the
 * top. An opening li starts a new line and sets the list span as a zero-width marker at the end of
 * the text. The closing li finds that marker, removes it and covers the item text with margin or
 * bullet spans, using the stack depth as the nesting level.
 */
package store.panda.client.presentation.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.util.Log;

import java.util.Stack;

import org.xml.sax.XMLReader;

/**
 * TagHandler for html lists support in TextView.
 * Add it as parameter in {@link Html#fromHtml(String, Html.ImageGetter, Html.TagHandler)}.
 */
public class HtmlListTagHandler implements Html.TagHandler {

    /**
     * Used only to read its leading margin when computing nested bullet gaps; it is never attached
     * to text.
     */
    private static final BulletSpan bulletSpan = new BulletSpan(10);

    private final Stack<ListSpan> tagStack = new Stack<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.push(new UnorderedListSpan());
            } else {
                tagStack.pop();
            }
        } else if ("ol".equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.push(new OrderedListSpan());
            } else {
                tagStack.pop();
            }
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                // peek throws EmptyStackException when an li appears outside any ul or ol.
                tagStack.peek().startItem(editable);
            } else {
                // The stack size, counting the current list, is the nesting level: 1 for a
                // top-level list.
                tagStack.peek().endItem(editable, tagStack.size());
            }
        } else {
            Log.d("TagHandler", "Found an unsupported tag " + tag);
        }
    }

    private static class OrderedListSpan extends ListSpan {
        private int nextNumber;

        public OrderedListSpan() {
            this(1);
        }

        public OrderedListSpan(int startingNumber) {
            super();
            nextNumber = startingNumber;
        }

        @Override
        public void startItem(Editable text) {
            super.startItem(text);
            // The number is written into the text itself, so it falls inside the item's margin
            // span.
            text.append(Integer.toString(nextNumber++)).append(". ");
        }

        @Override
        protected Object[] createSpans(Editable text, int level) {
            // Example: level 1 gives 0, level 2 gives 20, level 3 gives 40 minus 20 = 20, and
            // level 4 gives 60 minus 40 = 20. So from level 2 on, the margin stays 20.
            int margin = (level - 1) * 20;
            if (level > 2) {
                margin -= (level - 2) * 20;
            }
            return new Object[] {new LeadingMarginSpan.Standard(margin)};
        }
    }

    private static class UnorderedListSpan extends ListSpan {
        private UnorderedListSpan() {
            super();
        }

        @Override
        protected Object[] createSpans(Editable text, int level) {
            // The gap starts at 10 for top-level items. Deeper levels subtract the shared bullet's
            // leading margin, and 20 more for each level past 2.
            int margin = 10;
            if (level > 1) {
                margin -= bulletSpan.getLeadingMargin(true);
                if (level > 2) {
                    margin -= (level - 2) * 20;
                }
            }
            Object markSpan = new BulletSpan(margin);
            // Indents the block by 20 for each level below the top, separately from the bullet gap
            // above.
            Object leadSpan = new LeadingMarginSpan.Standard((level - 1) * 20);
            return new Object[] {leadSpan, markSpan};
        }
    }

    private abstract static class ListSpan {
        public void startItem(Editable text) {
            // Starts each item on its own line unless the text is empty or already ends with a
            // newline.
            if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                text.append("\n");
            }
            int len = text.length();
            // The zero-length marker records where this item began, so endItem can read its start
            // later.
            text.setSpan(this, len, len, Spanned.SPAN_MARK_MARK);
        }

        /**
         * Final, so subclasses change only which spans are applied, through createSpans.
         */
        public final void endItem(Editable text, int level) {
            if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                text.append("\n");
            }
            Object[] spans = createSpans(text, level);
            int len = text.length();
            // The last ListSpan returned by getSpans is taken as this item's start marker.
            ListSpan listSpan = findLastListSpan(text);
            int where = text.getSpanStart(listSpan);
            text.removeSpan(listSpan);
            // An empty item, whose marker sits at the current end, gets no spans; the marker is
            // still removed.
            if (where != len) {
                for (Object span : spans) {
                    text.setSpan(span, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        private ListSpan findLastListSpan(Spanned text) {
            ListSpan[] listSpans = text.getSpans(0, text.length(), ListSpan.class);
            if (listSpans.length == 0) {
                return null;
            }
            return listSpans[listSpans.length - 1];
        }

        protected abstract Object[] createSpans(Editable text, int level);
    }

}
