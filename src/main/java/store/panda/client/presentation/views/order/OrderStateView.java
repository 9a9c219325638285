/*
 * Draws an order's progress as four joined segments, for paid, approved, shipped and delivered.
 * Each segment is styled and iconed by whether its stage awaits, is in progress or is done.
 * setState stores the current stage; onDraw turns it into one status per segment, and drawSteps
 * lays the segments out at equal widths. The first segment has rounded left corners, the last has
 * rounded right corners, and the others are chevrons. One Paint is shared by every pass, so each
 * draw sets colour, style and stroke width just before use.
 */
package store.panda.client.presentation.views.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import store.panda.client.R;
import store.panda.client.presentation.util.ToolbarUtils;

public class OrderStateView extends View {

    /**
     * drawIcon indexes each array by StageStatus.getIndex(), so the order here must match those
     * indexes, with one drawable per status.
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
     * Pixel gap taken off the right of each of the first three segments and added to the icon's x
     * offset.
     */
    private static final int iconMargin = ToolbarUtils.dpToPx(5);

    private Paint paint;
    private int activeColor;
    private int resolvedColor;
    private int backgroundColor;
    private int inactiveColor;
    /**
     * Read by onDraw's switch, so it must be set through setState before the view is first drawn.
     */
    private OrderTrackingStates.OrderStage state;

    public OrderStateView(Context context) {
        super(context);
        initPaintAndColors(context);
    }

    public OrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaintAndColors(context);
    }

    public OrderStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaintAndColors(context);
    }

    public void setState(OrderTrackingStates.OrderStage state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stages before the current one are done, the current one is pending and later ones await;
        // e.g. SHIPPED gives done, done, pending, await. A stage without a case draws nothing.
        switch (state) {
            case PAID:
                drawSteps(canvas,
                        OrderTrackingStates.StageStatus.PENDING,
                        OrderTrackingStates.StageStatus.AWAIT,
                        OrderTrackingStates.StageStatus.AWAIT,
                        OrderTrackingStates.StageStatus.AWAIT);
                break;

            case APPROVED:
                drawSteps(canvas,
                        OrderTrackingStates.StageStatus.DONE,
                        OrderTrackingStates.StageStatus.PENDING,
                        OrderTrackingStates.StageStatus.AWAIT,
                        OrderTrackingStates.StageStatus.AWAIT);
                break;

            case SHIPPED:
                drawSteps(canvas,
                        OrderTrackingStates.StageStatus.DONE,
                        OrderTrackingStates.StageStatus.DONE,
                        OrderTrackingStates.StageStatus.PENDING,
                        OrderTrackingStates.StageStatus.AWAIT);
                break;

            case DELIVERED:
                drawSteps(canvas,
                        OrderTrackingStates.StageStatus.DONE,
                        OrderTrackingStates.StageStatus.DONE,
                        OrderTrackingStates.StageStatus.DONE,
                        OrderTrackingStates.StageStatus.PENDING);
                break;
        }
    }

    private void initPaintAndColors(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Width 1 is the baseline that each drawing method restores after its 2 px border pass.
        paint.setStrokeWidth(1);
        activeColor = ContextCompat.getColor(context, R.color.order_state_active);
        resolvedColor = ContextCompat.getColor(context, R.color.order_state_resolved);
        backgroundColor = Color.WHITE;
        inactiveColor = Color.LTGRAY;
    }

    private void drawSteps(Canvas canvas,
            OrderTrackingStates.StageStatus paidStatus,
            OrderTrackingStates.StageStatus approvedStatus,
            OrderTrackingStates.StageStatus shippedStatus,
            OrderTrackingStates.StageStatus deliveredStatus) {
        // Equal widths from the stage count. With four stages, a 403 px view gives 100 px each,
        // and integer division drops the remainder.
        int stepWidth = getWidth() / OrderTrackingStates.OrderStage.values().length;
        int stepHeight = getHeight();

        // Shared top and bottom. Each segment's builder starts from this shape and adds its
        // status, stage, icons and left and right edges.
        OrderStepShape baseShape = new OrderStepShape.OrderStepShapeBuilder()
                .top(0)
                .bottom(stepHeight)
                .build();

        // Drawn right to left, so each chevron tip, which reaches past its segment's right edge,
        // is painted on top of the next segment's notch.
        drawNotchedShape(canvas,
                new OrderStepShape.OrderStepShapeBuilder(baseShape)
                .status(deliveredStatus)
                .stage(OrderTrackingStates.OrderStage.DELIVERED)
                .icons(deliveredIcons)
                .left(stepWidth * 3)
                .right(stepWidth * 4)
                .build());

        // Right edge pulled in by iconMargin to leave a gap before the next segment.
        drawStep(canvas,
                new OrderStepShape.OrderStepShapeBuilder(baseShape)
                        .status(shippedStatus)
                        .stage(OrderTrackingStates.OrderStage.SHIPPED)
                        .icons(shippedIcons)
                        .left(stepWidth * 2)
                        .right(stepWidth * 3 - iconMargin)
                        .build());

        drawStep(canvas,
                new OrderStepShape.OrderStepShapeBuilder(baseShape)
                        .status(approvedStatus)
                        .stage(OrderTrackingStates.OrderStage.APPROVED)
                        .icons(approvedIcons)
                        .left(stepWidth)
                        .right(stepWidth * 2 - iconMargin)
                        .build());

        drawStep(canvas,
                new OrderStepShape.OrderStepShapeBuilder(baseShape)
                        .status(paidStatus)
                        .stage(OrderTrackingStates.OrderStage.PAID)
                        .icons(paidIcons)
                        .left(0)
                        .right(stepWidth - iconMargin)
                        .build());
    }

    private void drawStep(Canvas canvas, OrderStepShape shape) {
        // Pending segments get a solid active fill. Others are first filled white over whatever
        // lies beneath, then outlined in the resolved colour when done or grey when awaiting.
        if (shape.getStatus() == OrderTrackingStates.StageStatus.PENDING) {
            paint.setColor(activeColor);
            paint.setStyle(Paint.Style.FILL);
            drawStepShape(canvas, shape);
        } else {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            drawStepShape(canvas, shape);
            paint.setColor(shape.getStatus() == OrderTrackingStates.StageStatus.DONE ? resolvedColor : inactiveColor);
            paint.setStyle(Paint.Style.STROKE);
            drawStepShape(canvas, shape);
        }
    }

    private void drawStepShape(Canvas canvas, OrderStepShape shape) {
        // Only the paid segment, the leftmost, gets rounded left corners; the rest are chevrons.
        if (shape.getStage() == OrderTrackingStates.OrderStage.PAID) {
            drawPaidShape(canvas, shape);
        } else {
            drawArrowShape(canvas, shape);
        }
    }

    private void drawArrowShape(Canvas canvas, OrderStepShape shape) {
        Path p = new Path();
        p.reset();
        // The outline runs along the top, out to the arrow tip, back along the bottom and in to
        // the notch point. Mid-height is bottom / 2, which is the centre because top is 0.
        p.moveTo(shape.getLeft(), shape.getTop());
        p.lineTo(shape.getRight(), shape.getTop());
        p.lineTo(shape.getRight() + shape.getArrowWidth(), shape.getBottom() / 2);
        p.lineTo(shape.getRight(), shape.getBottom());
        p.lineTo(shape.getLeft(), shape.getBottom());
        p.lineTo(shape.getLeft() + shape.getArrowWidth(), shape.getBottom() / 2);
        p.lineTo(shape.getLeft(), shape.getTop());
        canvas.drawPath(p, paint);

        drawIcon(canvas, shape);

        // Retraces the top and bottom edges at width 2 with the current style, then restores width
        // 1.
        paint.setStrokeWidth(2);
        p.reset();
        p.moveTo(shape.getLeft(), shape.getTop());
        p.lineTo(shape.getRight(), shape.getTop());
        p.moveTo(shape.getLeft(), shape.getBottom());
        p.lineTo(shape.getRight(), shape.getBottom());
        canvas.drawPath(p, paint);
        paint.setStrokeWidth(1);
    }

    private void drawPaidShape(Canvas canvas, OrderStepShape shape) {
        // cornerSize sizes the boxes the arcs are drawn in, while cornerRadius sets where the
        // straight edges stop.
        int corner = shape.getCornerSize();
        int notch = shape.getCornerRadius();
        Path p = new Path();
        p.reset();
        p.moveTo(shape.getLeft() + notch, shape.getTop());
        p.lineTo(shape.getRight(), shape.getTop());
        p.lineTo(shape.getRight() + shape.getArrowWidth(), shape.getBottom() / 2);
        p.lineTo(shape.getRight(), shape.getBottom());
        p.lineTo(shape.getLeft() + notch, shape.getBottom());
        // -270 degrees is the same as 90, the bottom of the box; sweeping 90 ends at its left
        // side, giving the bottom-left corner. The next arc runs from the left side to the top for
        // the top-left corner.
        p.arcTo(new RectF(shape.getLeft(), shape.getBottom() - corner, shape.getLeft() + corner, shape.getBottom()), -270, 90);
        p.lineTo(shape.getLeft(), shape.getTop() + notch);
        p.arcTo(new RectF(shape.getLeft(), shape.getTop(), shape.getLeft() + corner, shape.getTop() + corner), 180, 90);
        canvas.drawPath(p, paint);

        drawIcon(canvas, shape);

        paint.setStrokeWidth(2);
        // Integer division comes first, e.g. a notch of 12 gives 2. The thick lines start this far
        // inside the rounded corners, so they reach a little into the curves.
        float smallNotch = notch / 5;
        p.reset();
        p.moveTo(shape.getLeft() + notch - smallNotch, shape.getTop());
        p.lineTo(shape.getRight(), shape.getTop());
        p.moveTo(shape.getLeft() + notch - smallNotch, shape.getBottom());
        p.lineTo(shape.getRight(), shape.getBottom());
        // Thick line down the straight part of the left side.
        p.moveTo(shape.getLeft(), shape.getTop() + notch - smallNotch);
        p.lineTo(shape.getLeft(), shape.getBottom() - notch + smallNotch);
        canvas.drawPath(p, paint);

        paint.setStrokeWidth(1);
    }

    private void drawNotchedShape(Canvas canvas, OrderStepShape shape) {
        // The last segment is styled by status alone: a grey outline while awaiting, a solid
        // active fill when pending and an active outline when done. Unlike drawStep, it has no
        // white underfill.
        paint.setColor(shape.getStatus() == OrderTrackingStates.StageStatus.AWAIT ? inactiveColor : activeColor);
        paint.setStyle(shape.getStatus() == OrderTrackingStates.StageStatus.PENDING ? Paint.Style.FILL : Paint.Style.STROKE);

        Path p = new Path();
        p.reset();
        p.moveTo(shape.getLeft(), shape.getTop());
        int corner = shape.getCornerSize();
        int notch = shape.getCornerRadius();
        p.lineTo(shape.getRight() - notch, shape.getTop());
        // From -90, the top of the box, sweeping 90 to its right side gives the top-right corner.
        // The second arc starts at 360, the same as 0, and ends at the bottom for the bottom-right
        // corner.
        p.arcTo(new RectF(shape.getRight() - corner, shape.getTop(), shape.getRight(), shape.getTop() + corner), -90, 90);
        p.lineTo(shape.getRight(), shape.getBottom() - notch);
        p.arcTo(new RectF(shape.getRight() - corner, shape.getBottom() - corner, shape.getRight(), shape.getBottom()), 360, 90);
        p.lineTo(shape.getLeft(), shape.getBottom());
        // Notch point at mid-height on the left, facing the previous segment's arrow tip.
        p.lineTo(shape.getLeft() + shape.getArrowWidth(), shape.getBottom() / 2);
        p.lineTo(shape.getLeft(), shape.getTop());
        canvas.drawPath(p, paint);

        drawIcon(canvas, shape);

        paint.setStrokeWidth(2);
        // The thick top, bottom and right lines end this far inside the rounded corners, as in
        // drawPaidShape.
        float smallNotch = notch / 5;
        p.reset();
        p.moveTo(shape.getLeft(), shape.getTop());
        p.lineTo(shape.getRight() - notch + smallNotch, shape.getTop());
        p.moveTo(shape.getLeft(), shape.getBottom());
        p.lineTo(shape.getRight() - notch + smallNotch, shape.getBottom());
        p.moveTo(shape.getRight(), shape.getTop() + notch - smallNotch);
        p.lineTo(shape.getRight(), shape.getBottom() - notch + smallNotch);
        canvas.drawPath(p, paint);

        paint.setStrokeWidth(1);
    }

    private void drawIcon(Canvas canvas, OrderStepShape shape) {
        // Decodes the drawable for the segment's status on every call.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), shape.getIcons()[shape.getStatus().getIndex()]);
        // x centres the icon in the segment, shifted right by iconMargin; y centres it in the
        // height, which works because the base shape's top is 0. E.g. a segment width of 100 at
        // left 200, a 10 px margin and a 24 px icon give x = 50 + 200 + 10 - 12 = 248.
        canvas.drawBitmap(bitmap, shape.getWidth() / 2 + shape.getLeft() + iconMargin - bitmap.getWidth() / 2,
                shape.getHeight() / 2 - bitmap.getHeight() / 2, paint);
    }
}
