/*
 * Draws a four-step order tracking strip for paid, approved, shipped and delivered. setState
 * stores the current status and invalidates, and onDraw turns that status into one step state per
 * step: steps before it are DONE, the step itself is PENDING, and later steps are AWAIT. drawSteps
 * splits the width into equal columns and builds one TrackSegment per step from a shared base
 * segment. It draws the last segment as a box with rounded right corners and the others through
 * drawStep, which picks a chevron or a paid shape. All drawing shares one Paint whose colour,
 * style and stroke width are changed before each path.
 */
package ru.cynetro.jin.ui.views.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class OrderStateView extends View {

    /**
     * Shared by every draw call; each shape sets colour and style first and returns stroke width
     * to 1f afterwards, so values left over from one shape do not leak into the next.
     */
    private Paint paint;
    private int activeColor,
            doneColor,
            emptyColor,
            awaitColor;

    /**
     * Each icon array lists the await, pending and done drawables in that order, and drawIcon
     * indexes it with StepState.getIndex().
     */
    private static final int[] paidIcons = {
            R.drawable.ic_track_paid_await,
            R.drawable.ic_track_paid_pending,
            R.drawable.ic_track_paid_done
    };
    private static final int[] approvedIcons = {
            R.drawable.ic_track_approved_await,
            R.drawable.ic_track_approved_pending,
            R.drawable.ic_track_approved_done
    };
    private static final int[] shippedIcons = {
            R.drawable.ic_track_shipped_await,
            R.drawable.ic_track_shipped_pending,
            R.drawable.ic_track_shipped_done
    };
    private static final int[] deliveredIcons = {
            R.drawable.ic_track_delivered_await,
            R.drawable.ic_track_delivered_pending,
            R.drawable.ic_track_delivered_done
    };
    /**
     * Used twice: it shortens the right edge of the first three segments and shifts every icon to
     * the right.
     */
    private static final int iconInset = ViewUtils.dpToPx(5);

    /**
     * Stays null until setState is called, and onDraw switches on it directly.
     */
    private OrderTrackTypes.OrderStatus state;

    /**
     * Each of the three standard View constructors ends in initPaint, so the paint and colours
     * exist before any draw.
     */
    public OrderStateView(Context context) {
        super(context);
        initPaint(context);
    }

    public OrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public OrderStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * invalidate schedules a redraw, so the new status appears on the next onDraw pass.
     */
    public void setState(OrderTrackTypes.OrderStatus state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: SHIPPED gives DONE, DONE, PENDING, AWAIT, so paid and approved show as done and
        // shipped is filled as current.
        switch (state) {
            case PAID:
                drawSteps(canvas,
                        OrderTrackTypes.StepState.PENDING,
                        OrderTrackTypes.StepState.AWAIT,
                        OrderTrackTypes.StepState.AWAIT,
                        OrderTrackTypes.StepState.AWAIT);
                break;
            case APPROVED:
                drawSteps(canvas,
                        OrderTrackTypes.StepState.DONE,
                        OrderTrackTypes.StepState.PENDING,
                        OrderTrackTypes.StepState.AWAIT,
                        OrderTrackTypes.StepState.AWAIT);
                break;
            case SHIPPED:
                drawSteps(canvas,
                        OrderTrackTypes.StepState.DONE,
                        OrderTrackTypes.StepState.DONE,
                        OrderTrackTypes.StepState.PENDING,
                        OrderTrackTypes.StepState.AWAIT);
                break;
            case DELIVERED:
                drawSteps(canvas,
                        OrderTrackTypes.StepState.DONE,
                        OrderTrackTypes.StepState.DONE,
                        OrderTrackTypes.StepState.DONE,
                        OrderTrackTypes.StepState.PENDING);
                break;
        }

    }


    /**
     * Active and resolved colours come from resources; the empty fill is fixed white and the await
     * colour is fixed light grey.
     */
    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);

        activeColor = android.support.v4.content.ContextCompat.getColor(context, R.color.order_state_active);
        doneColor = android.support.v4.content.ContextCompat.getColor(context, R.color.order_state_resolved);
        emptyColor = Color.WHITE;
        awaitColor = Color.LTGRAY;
    }


    private void drawSteps(Canvas canvas,
                           OrderTrackTypes.StepState paid,
                           OrderTrackTypes.StepState approved,
                           OrderTrackTypes.StepState shipped,
                           OrderTrackTypes.StepState delivered) {
        // The column count follows the number of OrderStatus values, while four segments are
        // placed at multiples 0 to 4 of stepWidth. Integer division drops the remainder: a 402px
        // view with four values gives stepWidth 100, and the last 2px stay empty.
        int stepCount = OrderTrackTypes.OrderStatus.values().length;
        int stepWidth = getWidth() / stepCount;
        int stepHeight = getHeight();
        int top = 0;
        int bottom = stepHeight;

        // The base segment carries only top and bottom. Each step copies it through the builder
        // and adds its own state, status, icons and horizontal bounds. Top is 0 here, which the
        // shape code relies on when it uses bottom / 2 as the vertical middle.
        TrackSegment segment = new TrackSegment.TrackSegmentBuilder()
                .setTop(top)
                .setBottom(bottom)
                .build();
        TrackSegment deliveredItem = new TrackSegment.TrackSegmentBuilder(segment)
                .setState(delivered)
                .setStatus(OrderTrackTypes.OrderStatus.DELIVERED)
                .setIcons(deliveredIcons)
                .setLeft(stepWidth * 3)
                .setRight(stepWidth * 4)
                .build();
        // Example with stepWidth 100: shipped spans 200 to 300 minus iconInset, and its point then
        // reaches right plus the segment's slant.
        TrackSegment shippedItem = new TrackSegment.TrackSegmentBuilder(segment)
                .setState(shipped)
                .setStatus(OrderTrackTypes.OrderStatus.SHIPPED)
                .setIcons(shippedIcons)
                .setLeft(stepWidth * 2)
                .setRight(stepWidth * 3 - iconInset)
                .build();
        TrackSegment approvedItem = new TrackSegment.TrackSegmentBuilder(segment)
                .setState(approved)
                .setStatus(OrderTrackTypes.OrderStatus.APPROVED)
                .setIcons(approvedIcons)
                .setLeft(stepWidth)
                .setRight(stepWidth * 2 - iconInset)
                .build();
        TrackSegment paidItem = new TrackSegment.TrackSegmentBuilder(segment)
                .setState(paid)
                .setStatus(OrderTrackTypes.OrderStatus.PAID)
                .setIcons(paidIcons)
                .setLeft(0)
                .setRight(stepWidth - iconInset)
                .build();

        // Steps are drawn from right to left, so each left-hand shape is painted after its right
        // neighbour and covers the part of it that its pointed edge overlaps.
        drawBoxShape(canvas, deliveredItem);
        drawStep(canvas, shippedItem);
        drawStep(canvas, approvedItem);
        drawStep(canvas, paidItem);
    }

    /**
     * A pending step is a solid active-colour shape. Any other step gets a white fill, which hides
     * the overlapped neighbour, and then an outline: done colour for DONE, await colour for AWAIT.
     */
    private void drawStep(Canvas canvas, TrackSegment segment) {
        if (segment.getState() == OrderTrackTypes.StepState.PENDING) {
            /* paint fill pending */
            paint.setColor(activeColor);
            paint.setStyle(Paint.Style.FILL);
            drawShape(canvas, segment);
        } else {
            /* draw empty white */
            paint.setColor(emptyColor);
            paint.setStyle(Paint.Style.FILL);
            drawShape(canvas, segment);
            /* draw border in done or await color */
            paint.setColor(segment.getState() == OrderTrackTypes.StepState.DONE
                    ? doneColor
                    : awaitColor);
            paint.setStyle(Paint.Style.STROKE);
            drawShape(canvas, segment);
        }
    }

    /**
     * Only the PAID segment gets rounded left corners; every other step uses the plain chevron.
     */
    private void drawShape(Canvas canvas, TrackSegment segment) {
        if (segment.getStatus() == OrderTrackTypes.OrderStatus.PAID) {
            drawPaidShape(canvas, segment);
        } else {
            drawPlainShape(canvas, segment);
        }
    }

    /**
     * The outline runs along the top to the right edge, out to a point at right + slant at mid
     * height, back to the bottom right, along the bottom, in to a notch at left + slant, and up to
     * the start.
     */
    private void drawPlainShape(Canvas canvas, TrackSegment segment) {
        Path path = new Path();
        path.reset();

        path.moveTo(segment.getLeft(), segment.getTop());
        path.lineTo(segment.getRight(), segment.getTop());
        path.lineTo(segment.getRight() + segment.getSlant(), segment.getBottom() / 2);
        path.lineTo(segment.getRight(), segment.getBottom());
        path.lineTo(segment.getLeft(), segment.getBottom());
        path.lineTo(segment.getLeft() + segment.getSlant(), segment.getBottom() / 2);
        path.lineTo(segment.getLeft(), segment.getTop());

        canvas.drawPath(path, paint);
        // The icon is drawn after the body so it sits on top of the fill or outline.
        drawIcon(canvas, segment);

        // The top and bottom edges are drawn again at width 2 in the colour already set. Width
        // then returns to 1f because the next shape reuses the same Paint.
        paint.setStrokeWidth(2f);
        path.reset();
        path.moveTo(segment.getLeft(), segment.getTop());
        path.lineTo(segment.getRight(), segment.getTop());
        path.moveTo(segment.getLeft(), segment.getBottom());
        path.lineTo(segment.getRight(), segment.getBottom());
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(1f);
    }

    /**
     * Same pointed right edge as the plain shape, but the left side is straight with two rounded
     * corners instead of a notch.
     */
    private void drawPaidShape(Canvas canvas, TrackSegment segment) {
        int top = segment.getTop();
        int bottom = segment.getBottom();
        int left = segment.getLeft();
        int right = segment.getRight();
        int borderRadius = segment.getRadius();
        int borderNotch = segment.getNotch();

        Path path = new Path();
        path.reset();

        path.moveTo(left + borderNotch, top);
        path.lineTo(right, top);
        path.lineTo(right + segment.getSlant(), bottom / 2);
        path.lineTo(right, bottom);
        path.lineTo(left + borderNotch, bottom);

        // The arc sits in the radius-sized box at the bottom-left corner. It starts at 90 degrees,
        // since -270 is the same angle, and sweeps 90 degrees to the left edge; arcTo first joins
        // it with a line from the bottom edge.
        path.arcTo(new RectF(
                        left,
                        bottom - borderRadius,
                        left + borderRadius,
                        bottom
                ),
                -270f,
                90f
        );

        path.lineTo(left, top + borderNotch);
        // Top-left corner: the arc sweeps from 180 to 270 degrees, ending on the top edge near the
        // path's start.
        path.arcTo(new RectF(left, top, left + borderRadius, top + borderRadius),
                180f,
                90f
        );

        canvas.drawPath(path, paint);
        drawIcon(canvas, segment);

        paint.setStrokeWidth(2f);
        // The notch is divided as an int before widening to float. Example: notch 10 gives inset
        // 2, so the thick top edge starts at left + 8 and overlaps the corner arc slightly.
        float inset = borderNotch / 5;
        path.reset();
        path.moveTo(left + borderNotch - inset, top);
        path.lineTo(right, top);
        path.moveTo(left + borderNotch - inset, bottom);
        path.lineTo(right, bottom);
        path.moveTo(left, top + borderNotch - inset);
        path.lineTo(left, bottom - borderNotch + inset);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(1f);
    }

    /**
     * The last step has no point on its right. Any state other than AWAIT, DONE included, uses the
     * active colour, and only PENDING is filled; the other states are outlined.
     */
    private void drawBoxShape(Canvas canvas, TrackSegment segment) {
        paint.setColor(segment.getState() == OrderTrackTypes.StepState.AWAIT
                ? awaitColor
                : activeColor);

        paint.setStyle(segment.getState() == OrderTrackTypes.StepState.PENDING
                ? Paint.Style.FILL
                : Paint.Style.STROKE);
        Path path = new Path();
        path.reset();

        path.moveTo(segment.getLeft(), segment.getTop());

        int borderRadius = segment.getRadius();
        int borderNotch = segment.getNotch();
        path.lineTo(segment.getRight() - borderNotch, segment.getTop());
        // Top-right corner: the arc sweeps from 270 to 360 degrees in the radius-sized box at that
        // corner.
        path.arcTo(new RectF(
                        segment.getRight() - borderRadius,
                        segment.getTop(),
                        segment.getRight(),
                        segment.getTop() + borderRadius
                ),
                270f,
                90f
        );

        path.lineTo(segment.getRight(), segment.getBottom() - borderNotch);
        // Bottom-right corner: a start of 360 is the same as 0 degrees, and the arc sweeps to 90,
        // ending on the bottom edge.
        path.arcTo(new RectF(
                        segment.getRight() - borderRadius,
                        segment.getBottom() - borderRadius,
                        segment.getRight(),
                        segment.getBottom()
                ),
                360,
                90f
        );

        // The left side gets the same inward notch as the plain chevron, so it fits against the
        // shipped segment's point.
        path.lineTo(segment.getLeft(),segment.getBottom());
        path.lineTo(segment.getLeft() + segment.getSlant(),segment.getBottom()/2);
        path.lineTo(segment.getLeft(),segment.getTop());

        canvas.drawPath(path, paint);
        drawIcon(canvas, segment);

        paint.setStrokeWidth(2f);
        // As in the paid shape, the thick edges stop inset pixels past the notch so they meet the
        // corner arcs on the right side.
        float inset = borderNotch / 5;
        path.reset();
        path.moveTo(segment.getLeft(), segment.getTop());
        path.lineTo(segment.getRight() - borderNotch + inset, segment.getTop());
        path.moveTo(segment.getLeft(), segment.getBottom());
        path.lineTo(segment.getRight() - borderNotch + inset, segment.getBottom());
        path.moveTo(segment.getRight(), segment.getTop() + borderNotch - inset);
        path.lineTo(segment.getRight(), segment.getBottom() - borderNotch + inset);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(1f);
    }


    /**
     * The bitmap is decoded from resources on each call, using the icon array slot for the
     * segment's state.
     */
    private void drawIcon(Canvas canvas, TrackSegment segment) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                segment.getIcons()[segment.getState().getIndex()]);

        // Example: left 100, segment width 90, iconInset 10 and a 24px icon give x = 100 + 45 + 10
        // - 12 = 143; y centres the icon using the segment's height.
        canvas.drawBitmap(icon, segment.getLeft()
                        + segment.getWidth() / 2
                        + iconInset
                        - icon.getWidth() / 2,
                segment.getHeight() / 2 - icon.getHeight() / 2,
                paint);
    }
}
