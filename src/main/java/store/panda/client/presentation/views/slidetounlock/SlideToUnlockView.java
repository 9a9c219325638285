/*
 * Custom view that draws a slide-to-unlock control. Touches go through a TouchHandler to a
 * SlideRenderer, and while the window has focus a TickThread keeps requesting redraws. Each time
 * the animation starts, the view's current size and padding plus the configured text are handed to
 * the renderer. The renderer's listener runs performClick, which notifies the
 * SlideToUnlockClosedListener.
 */
package store.panda.client.presentation.views.slidetounlock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import store.panda.client.presentation.views.slidetounlock.attribute.AttributeReader;
import store.panda.client.presentation.views.slidetounlock.controller.SlideRenderer;
import store.panda.client.presentation.views.slidetounlock.controller.TouchHandler;
import store.panda.client.presentation.views.slidetounlock.model.SlideConfig;
import store.panda.client.presentation.views.slidetounlock.model.SlideLayout;
import store.panda.client.presentation.views.slidetounlock.timer.TickThread;

public class SlideToUnlockView extends View implements View.OnTouchListener {
  private final SlideRenderer slider;
  private final Paint paint;
  private final TouchHandler touchHandler;
  private final SlideConfig config;
  /**
   * Replaced on each focus gain and null until the first one.
   */
  private TickThread animationThread;
  private SlideToUnlockClosedListener unlockListener;

  public SlideToUnlockView(Context context) {
    this(context, null);
  }

  public SlideToUnlockView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.config = AttributeReader.readAttributes(context, attrs);
    this.slider = new SlideRenderer();

    setWillNotDraw(false);
    setOnTouchListener(this);

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);

    this.touchHandler = new TouchHandler(slider);
    // The handler decides when the parent may intercept touches; passing true keeps an enclosing
    // scroller from taking over the gesture.
    this.touchHandler.setCallback(this::setParentInterceptDisabled);
  }

  private void setParentInterceptDisabled(boolean intercept) {
    getParent().requestDisallowInterceptTouchEvent(intercept);
  }

  /**
   * defStyleAttr is ignored, and all setup runs in the two-argument constructor.
   */
  public SlideToUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs);
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // Any running ticker is stopped before a new one is made, and losing focus leaves none
    // running.
    cancelAnimation();
    if (hasWindowFocus) {
      startAnimation();
    }
  }

  @Override
  public void setEnabled(boolean isEnabled) {
    super.setEnabled(isEnabled);
    slider.setEnabled(isEnabled);
    // Half opacity marks the disabled state; the renderer is told separately.
    setAlpha(isEnabled ? 1.0f : 0.5f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (slider != null && slider.isReady()) {
      slider.drawBackground(canvas);
      // settle runs on every frame drawn during a drag, so its progress is paced by the ticker's
      // redraw requests.
      if (slider.isDragging()) {
        slider.settle();
      }
      slider.draw(canvas, paint);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stopping the ticker here keeps it from posting invalidations to a view that is no longer in
    // a window.
    cancelAnimation();
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return touchHandler.onTouchEvent(event);
  }

  @Override
  @SuppressLint("MissingSuperCall")
  public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    // Super is not called, so the event text holds only the configured slider text.
    event.getText().add(config.getText());
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    info.setText(config.getText());
  }

  @Override
  public boolean performClick() {
    super.performClick();
    // No null check here, so setSlideToUnlockListener must run before the slider can complete.
    unlockListener.onClosed();
    return true;
  }

  public void setText(String text) {
    config.setText(text);
  }

  public void setSlideToUnlockListener(SlideToUnlockClosedListener listener) {
    unlockListener = listener;
    // A completed slide is reported as a click on this view, which then reaches the closed
    // listener.
    slider.setListener(this::performClick);
  }

  public void cancelAnimation() {
    // Interrupt also wakes the thread if it is blocked in a sleep or wait, so it does not have to
    // finish a pause before seeing halt.
    if (animationThread != null && animationThread.isAlive()) {
      animationThread.halt();
      animationThread.interrupt();
    }
  }

  public void cancelDrag() {
    // A drag is finished only while the ticker is alive, so calling this without focus or after
    // detach does nothing.
    if (animationThread != null && animationThread.isAlive()) {
      touchHandler.finishDrag();
    }
  }

  public void reset() {
    slider.reset();
  }

  private void startAnimation() {
    // postInvalidateOnAnimation may be called from the ticker's own thread and schedules the
    // redraw for the next animation frame.
    animationThread = new TickThread(this::requestRedraw);

    // Size and padding are read when focus arrives, so the renderer gets raw pixel values such as
    // a 600 by 120 view with 16 padding on every side.
    SlideLayout geometry = new SlideLayout.SlideLayoutBuilder()
        .withHeight(getHeight())
        .withWidth(getWidth())
        .withPaddingBottom(getPaddingBottom())
        .withPaddingTop(getPaddingTop())
        .withPaddingLeft(getPaddingLeft())
        .withPaddingRight(getPaddingRight())
        .build();

    // Setup comes before start, so the first tick already redraws with the current geometry and
    // config.
    slider.setup(geometry, config);
    animationThread.start();
  }

  private void requestRedraw() {
    ViewCompat.postInvalidateOnAnimation(this);
  }

  public interface UserActionListener {
    void onUserActionHandled(boolean touchInsideSlider);
  }
}
