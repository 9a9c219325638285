/*
 * Keeps two kinds of screen regions to black out: fixed rectangles, and views held through weak
 * references. Views are marked by hand with addView, addWebView or addViews for an activity, or
 * automatically: onActivityStarted drops the previous automatic marks and walks the new activity's
 * view tree for password fields. mask paints the shared black fill over each marked view still
 * shown under the given root, placed relative to the root's screen position, and then over every
 * rectangle. Each list has its own lock, so marking and masking can run on different threads.
 */
package com.jalvibex.library.capture;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/** Screen areas and views that screenshots and video show blacked out. */
public class SecureViews {
    /** View types for addViews: password fields, all text inputs, web views. */
    public static final int PASSWORDS = 1;
    /**
     * Bit flags meant to be combined with OR; for example PASSWORDS | WEB_VIEWS is 5 and selects
     * both kinds.
     */
    public static final int TEXT_INPUTS = 2;
    public static final int WEB_VIEWS = 4;

    /**
     * The weak reference means a mark does not keep a detached view, or its activity, alive.
     */
    private static class SecureView {
        final WeakReference<View> view;
        final boolean automatic;

        SecureView(View view, boolean automatic) {
            this.view = new WeakReference<>(view);
            this.automatic = automatic;
        }
    }

    /**
     * Drawn exactly as stored, with no offset, so they are in the coordinates of the canvas that
     * mask draws on.
     */
    private final ArrayList<Rect> rectangles = new ArrayList<>();
    private final ArrayList<SecureView> views = new ArrayList<>();
    /**
     * One black fill paint, shared by every area that mask draws.
     */
    private final Paint paint = new Paint();

    public SecureViews() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Starts a launch with no views marked. */
    public void init() {
        synchronized (views) {
            views.clear();
        }
    }

    public void addRectangle(Rect rectangle) {
        synchronized (rectangles) {
            // Stores a copy, so later changes to the caller's Rect do not move the mask.
            rectangles.add(new Rect(rectangle));
        }
    }

    public void removeRectangle(Rect rectangle) {
        synchronized (rectangles) {
            // ArrayList.remove compares with Rect.equals, so this removes the first rectangle with
            // the same four edges, even if it is a different object.
            rectangles.remove(rectangle);
        }
    }

    public void clearRectangles() {
        synchronized (rectangles) {
            rectangles.clear();
        }
    }

    public ArrayList<Rect> getRectangles() {
        synchronized (rectangles) {
            // Returns a copy, so callers can iterate over it without holding the lock.
            return new ArrayList<>(rectangles);
        }
    }

    /** automatic marks a view found by addViews; those are looked up again for each activity. */
    public void addView(View view, boolean automatic) {
        if (view == null) {
            return;
        }
        synchronized (views) {
            // Removing first keeps each view in the list at most once, and a second add replaces
            // its automatic flag; calling removeView here re-enters the same monitor, which Java
            // allows.
            removeView(view);
            views.add(new SecureView(view, automatic));
        }
    }

    public void addWebView(WebView view) {
        addView(view, false);
    }

    public void removeView(View view) {
        synchronized (views) {
            // Also drops entries whose view has already been garbage-collected.
            for (Iterator<SecureView> it = views.iterator(); it.hasNext(); ) {
                View candidate = it.next().view.get();
                if (candidate == null || candidate == view) {
                    it.remove();
                }
            }
        }
    }

    /** Marks the views of the given types (a PASSWORDS / TEXT_INPUTS / WEB_VIEWS mask) in the activity. */
    public void addViews(int viewType, Activity activity) {
        // Skips an activity that has no window; otherwise the scan starts at the decor view, so it
        // covers the whole window tree.
        if (activity != null && activity.getWindow() != null) {
            addViews(viewType, activity.getWindow().getDecorView(), false);
        }
    }

    private void addViews(int viewType, View view, boolean automatic) {
        if (view instanceof EditText) {
            // Variation values only have a meaning together with their input class, which is why
            // the number-password case also checks TYPE_MASK_CLASS.
            int variation = ((EditText) view).getInputType() & InputType.TYPE_MASK_VARIATION;
            boolean password = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || ((((EditText) view).getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                            && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // TEXT_INPUTS marks every EditText, while PASSWORDS marks only the password kinds; for
            // example, with a viewType of 1 a plain text field is not marked.
            if ((viewType & TEXT_INPUTS) != 0 || (password && (viewType & PASSWORDS) != 0)) {
                addView(view, automatic);
            }
        } else if (view instanceof WebView && (viewType & WEB_VIEWS) != 0) {
            addView(view, automatic);
        }
        // Keeps recursing into the children even when the group itself was marked.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addViews(viewType, group.getChildAt(i), automatic);
            }
        }
    }

    /** Password fields are always hidden: they are looked up in each activity that starts. */
    public void onActivityStarted(Activity activity) {
        // Clears the automatic marks left by the previous activity before the new scan, so they do
        // not pile up; marks added by hand stay.
        synchronized (views) {
            for (Iterator<SecureView> it = views.iterator(); it.hasNext(); ) {
                if (it.next().automatic) {
                    it.remove();
                }
            }
        }
        if (activity != null && activity.getWindow() != null) {
            // Scans only for PASSWORDS and marks them automatic, so the next activity start
            // replaces them.
            addViews(PASSWORDS, activity.getWindow().getDecorView(), true);
        }
    }

    /** Blacks out the marked views shown under root and the marked rectangles on the canvas. */
    void mask(Canvas canvas, View root) {
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationOnScreen(rootLocation);
        synchronized (views) {
            for (SecureView secureView : views) {
                View view = secureView.view.get();
                // isShown is false if the view or any of its ancestors is hidden; the root-view
                // check keeps a view from another window out of this root's frame.
                if (view != null && view.isShown() && view.getRootView() == root) {
                    view.getLocationOnScreen(location);
                    // Converts screen coordinates to root-relative ones; for example, a root at
                    // (0,48) and a view at (10,100) give a box starting at (10,52).
                    int left = location[0] - rootLocation[0];
                    int top = location[1] - rootLocation[1];
                    canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), paint);
                }
            }
        }
        synchronized (rectangles) {
            for (Rect rectangle : rectangles) {
                canvas.drawRect(rectangle, paint);
            }
        }
    }
}
