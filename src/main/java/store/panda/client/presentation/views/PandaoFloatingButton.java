/*
 * Turns a floating action button into a draggable control that snaps to one of four screen
 * corners. It stays between optional top and bottom border views and an optional snackbar, and it
 * remembers its last corner in SharedPreferences. Touches go to DragTouchListener, which clamps
 * the button while dragging; on release it either clicks or snaps to the nearest corner and saves
 * that corner. animateToAnchor places the button at the saved corner, shows it and schedules a
 * snap that does not save. Visibility is carried by alpha plus the enabled and clickable flags.
 */
package store.panda.client.presentation.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import store.panda.client.R;

public class PandaoFloatingButton extends FloatingActionButton {

    /**
     * These are the persisted corner codes. -1 matches none of them, which makes moveToAnchor pick
     * the nearest corner.
     */
    private static final int ANCHOR_LEFT_TOP = 3;
    private static final int ANCHOR_LEFT_BOTTOM = 1;
    private static final int ANCHOR_RIGHT_TOP = 2;
    private static final int ANCHOR_RIGHT_BOTTOM = 0;

    private static final String SHARED_PREF_NAME = "pandao_floating_pref_file";
    private static final String ANCHOR_KEY = "anchor_state";

    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;

    /**
     * Resource ids read from XML attributes, 0 when the attribute is absent. onAttachedToWindow
     * resolves the views from them.
     */
    private int bottomBorderViewId;

    private int topBorderViewId;

    private Snackbar.SnackbarLayout snackbarLayout;

    private View topBorderView;
    private View bottomBorderView;

    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;

    /**
     * The pending delayed snap posted by animateToAnchor. It is kept so it can be removed before
     * rescheduling or on detach.
     */
    private Runnable hideRunnable;
    private SharedPreferences preferences;

    private Paint paint;
    private int innerColor;
    private int outerColor;

    public PandaoFloatingButton(Context context) {
        super(context);
        initialize(context, null);
    }

    public PandaoFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public PandaoFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public void showAnimated() {
        animateToAnchor();
    }

    /**
     * Only a visible button is moved, since animateToAnchor would also make a hidden one visible.
     */
    public void reanchorIfShown() {
        if (isShown()) {
            animateToAnchor();
        }
    }

    public void setSnackbarLayout(Snackbar.SnackbarLayout layout) {
        this.snackbarLayout = layout;
    }

    public void resetPosition() {
        moveToAnchor(false, -1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Margins are read here because the layout params are assigned by the time the view is
        // attached.
        readMargins();

        View decorView;
        // Border views are searched from the activity's decor view when the context is an
        // Activity, and from this view's root otherwise.
        if (getContext() instanceof Activity) {
            decorView = ((Activity) getContext()).getWindow().getDecorView();
        } else {
            decorView = getRootView();
        }

        topBorderView = decorView.findViewById(topBorderViewId);
        bottomBorderView = decorView.findViewById(bottomBorderViewId);
    }

    @Override
    public void hide() {
        // Hiding only makes the button transparent and inert. It keeps its layout space and
        // position, and isShown reads this alpha.
        setEnabled(false);
        setClickable(false);
        setAlpha(0.f);
    }

    @Override
    public void show() {
        setEnabled(true);
        setClickable(true);
        setAlpha(1.f);
    }

    @Override
    public boolean isShown() {
        return Math.abs(1.f - getAlpha()) <= Float.MIN_NORMAL;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScheduledMove();
        super.onDetachedFromWindow();
    }

    public void setButtonState(ButtonState state) {
        // Each call starts from a fresh bitmap of the icon, so going back to DEFAULT drops a badge
        // drawn earlier.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_filters_white);
        Bitmap bitmap = drawableToBitmap(drawable);
        if (state == ButtonState.ACTIVE) {
            drawBadge(bitmap);
        }
        setImageBitmap(bitmap);
    }

    private void drawBadge(final Bitmap bmp) {
        final Canvas canvas = new Canvas(bmp);
        // The badge radius is a quarter of the bitmap width, and the badge is centered one radius
        // in from the top and right edges so it touches both. The inner radius is two thirds of
        // that in integer steps: width 48 gives 12 and 8.
        int badgeRaduis = bmp.getWidth() / 2 / 2;
        paint.setColor(outerColor);

        canvas.drawCircle(bmp.getWidth() - badgeRaduis, badgeRaduis, badgeRaduis, paint);

        int innerRadius = badgeRaduis / 3 * 2;
        paint.setColor(innerColor);
        canvas.drawCircle(bmp.getWidth() - badgeRaduis, badgeRaduis, innerRadius, paint);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    public void clearSnackbarLayout() {
        snackbarLayout = null;
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Status bar height and screen size are read only here, at construction, and are not
        // refreshed later.
        statusBarHeight = getStatusBarHeight();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        outerColor = ContextCompat.getColor(context, R.color.dark_sky_blue);
        innerColor = ContextCompat.getColor(getContext(), R.color.tangerine);

        // Every instance opens the same preference file, so they all share one saved corner.
        preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        setOnTouchListener(new DragTouchListener());
        readScreenSize(context);
        readAttributes(context, attrs);

        setButtonState(ButtonState.DEFAULT);
    }

    private void readScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();

        Point realSize = new Point();
        defaultDisplay.getSize(realSize);

        screenWidth = realSize.x;
        screenHeight = realSize.y;
    }

    private void readMargins() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            bottomMargin = marginLayoutParams.bottomMargin;
            topMargin = marginLayoutParams.topMargin;
            leftMargin = marginLayoutParams.leftMargin;
            rightMargin = marginLayoutParams.rightMargin;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PandaoFloatingButton, 0, 0);

        bottomBorderViewId = typedArray.getResourceId(R.styleable.PandaoFloatingButton_bottomBorderView, 0);
        topBorderViewId = typedArray.getResourceId(R.styleable.PandaoFloatingButton_topBorderView, 0);

        typedArray.recycle();
    }

    private float getBottomBorderY() {
        // Starts from the screen height minus the status bar and keeps the smallest Y among the
        // limits that apply. A bottom navigation bar is measured in window coordinates less the
        // status bar, any other border view by its Y, and a snackbar the same way as the
        // navigation bar.
        float bottomY = screenHeight - statusBarHeight;

        int[] viewCoords = new int[2];
        if (bottomBorderView instanceof AHBottomNavigation) {
            bottomBorderView.getLocationInWindow(viewCoords);
            bottomY = Math.min(bottomY, viewCoords[1] - statusBarHeight);
        } else if (bottomBorderView != null) {
            bottomY = Math.min(bottomY, bottomBorderView.getY());
        }

        if (snackbarLayout != null) {
            snackbarLayout.getLocationInWindow(viewCoords);
            bottomY = Math.min(bottomY, viewCoords[1] - statusBarHeight);
        }

        return bottomY;
    }

    private float getTopBorderY() {
        return topBorderView != null ? topBorderView.getBottom() : 0;
    }

    private void cancelScheduledMove() {
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    /**
     * This move is neither animated nor saved. show follows it, and 200 ms later resetPosition
     * snaps the button to the nearest corner, replacing any snap still pending from an earlier
     * call.
     */
    private void animateToAnchor() {
        moveToAnchor(false, preferences.getInt(ANCHOR_KEY, ANCHOR_RIGHT_BOTTOM));
        cancelScheduledMove();
        show();
        hideRunnable = this::resetPosition;
        postDelayed(hideRunnable, 200);
    }

    private void moveToAnchor(boolean animate, int anchorPosition) {
        float topY = getTopBorderY();
        float bottomY = getBottomBorderY();
        int size = getWidth();
        // getWidth stands in for both width and height, both here and in the Y bounds below.
        float centerX = getX() + size / 2;

        // Corner bounds: a screen width of 1080, margins of 48 and a size of 168 give minX 48 and
        // maxX 864. The Y pair follows the same way from the top and bottom borders.
        float minX = leftMargin;
        float maxX = screenWidth - rightMargin - size;
        float minY = topY + topMargin;
        float maxY = bottomY - bottomMargin - size;

        // The nearest corner is picked by which horizontal half of the screen holds the button's
        // center, and vertically by isInUpperHalf.
        float nearestX = centerX < screenWidth / 2 ? minX : maxX;
        float nearestY = isInUpperHalf() ? minY : maxY;

        float newX = maxX;
        float newY = maxY;

        // an unknown anchor snaps to the nearest corner
        switch (anchorPosition) {
            case ANCHOR_RIGHT_BOTTOM:
                break;
            // Left top sets minY and then falls through to take left bottom's minX. Right bottom
            // keeps the maxX, maxY defaults.
            case ANCHOR_LEFT_TOP:
                newY = minY;
            case ANCHOR_LEFT_BOTTOM:
                newX = minX;
                break;
            case ANCHOR_RIGHT_TOP:
                newY = minY;
                break;
            default:
                newX = nearestX;
                newY = nearestY;
                break;
        }

        moveTo(animate, newX, newY);

        // The stored code comes from the final coordinates, not the requested anchor, so a
        // nearest-corner snap records the corner it actually reached.
        boolean atLeftBorder = Math.abs(newX - minX) < Float.MIN_NORMAL;
        boolean atTopBorder = Math.abs(newY - minY) < Float.MIN_NORMAL;

        int newSateInt = atLeftBorder ?
                atTopBorder ? ANCHOR_LEFT_TOP : ANCHOR_LEFT_BOTTOM :
                atTopBorder ? ANCHOR_RIGHT_TOP : ANCHOR_RIGHT_BOTTOM;


        // Only animated moves write the corner, and the only animated call comes at the end of a
        // drag.
        if (animate) {
            saveAnchorState(newSateInt);
        }
    }

    private void moveTo(boolean animate, float x, float y) {
        if (animate) {
            animate().x(x).y(y);
        } else {
            setX(x);
            setY(y);
        }
    }

    private void saveAnchorState(int sateInt) {
        preferences.edit().putInt(ANCHOR_KEY, sateInt).apply();
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name. If it is not found, the
        // height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean isInUpperHalf() {
        // Compares the button's center with the midpoint of the band between the top and bottom
        // borders. For example, borders 0 and 1600 with a center of 700 give 700 < 800, which is
        // the upper half.
        float y = getY() + getWidth() / 2;
        return y - getTopBorderY() < (getBottomBorderY() - getTopBorderY()) / 2;
    }

    public enum ButtonState {
        ACTIVE,
        DEFAULT
    }

    private class DragTouchListener implements OnTouchListener {
        private float offsetX, offsetY;
        private Point lastTouchPoint;
        private boolean dragged;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int size = getWidth();

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    onDragStart(motionEvent);
                    return true;
                }

                case MotionEvent.ACTION_UP: {
                    onDragEnd(motionEvent, size);
                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    onDragMove(motionEvent, size);
                    return true;
                }

                default:
                    return false;
            }
        }

        private void onDragStart(MotionEvent e) {
            // Stops the parent from intercepting, so it cannot take over the gesture mid-drag.
            // onDragEnd releases this again.
            getParent().requestDisallowInterceptTouchEvent(true);
            // The offsets keep the finger's grip point on the button, so the button does not jump
            // to put its corner under the finger.
            offsetX = getX() - e.getRawX();
            offsetY = getY() - e.getRawY();
            lastTouchPoint = new Point(Math.round(e.getRawX()), Math.round(e.getRawY()));
        }

        private void onDragMove(MotionEvent e, int size){
            dragged = true;
            float topBorderY = getTopBorderY();
            float bottomBorderY = getBottomBorderY();

            float newX = e.getRawX() + offsetX;
            float newY = e.getRawY() + offsetY;

            // Clamps each axis to the same bounds moveToAnchor uses. The max check comes last, so
            // when the space is smaller than the button, the max bound wins.
            float minY = topBorderY + topMargin;
            if (newY < minY) {
                newY = minY;
            }
            float maxY = bottomBorderY - size - bottomMargin;
            if (newY > maxY) {
                newY = maxY;
            }

            float minX = leftMargin;
            if (newX < minX) {
                newX = minX;
            }
            float maxX = screenWidth - (size + rightMargin);
            if (newX > maxX) {
                newX = maxX;
            }

            setX(newX);
            setY(newY);
        }

        private void onDragEnd(MotionEvent e, int size){
            Point newTouchPoint = new Point(Math.round(e.getRawX()), Math.round(e.getRawY()));
            double distance = Math.sqrt(Math.pow((lastTouchPoint.x - newTouchPoint.x), 2) + Math.pow((lastTouchPoint.y - newTouchPoint.y), 2));
            int dragLimit = size / 8;

            // A release counts as a click when no move event came, or when the finger moved less
            // than an eighth of the button width (21 px for a 168 px button). Either way, the
            // button then animates to the nearest corner and saves it.
            if (!dragged || distance < dragLimit) {
                performClick();
            }
            moveToAnchor(true, -1);
            // dragged is reset here because onDragStart does not clear it.
            dragged = false;
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
}
