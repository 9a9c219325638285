/*
 * A SurfaceView that draws a slide-to-unlock control on a separate thread and feeds it touch
 * input. The constructor builds the Renderer from the XML attributes and creates the one
 * SlideManager that everything else shares. Each time the window gains focus, a new DrawThread and
 * TouchHandler are built around that SlideManager and the thread is started; losing focus or
 * destroying the surface stops the thread. surfaceChanged passes the view's size and padding, with
 * the renderer, to SlideManager.configure. onTouch forwards events to the TouchHandler, which
 * exists only after the first focus gain.
 */
package com.torvaren.slidetounlock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.torvaren.slidetounlock.config.ViewConfigFactory;
import com.torvaren.slidetounlock.control.SlideManager;
import com.torvaren.slidetounlock.control.TouchHandler;
import com.torvaren.slidetounlock.render.RenderParams;
import com.torvaren.slidetounlock.render.Renderer;
import com.torvaren.slidetounlock.thread.DrawThread;

public class SlideToUnlockView extends SurfaceView implements
        SurfaceHolder.Callback, View.OnTouchListener {

    private DrawThread drawThread;
    private Renderer renderer;
    /**
     * Final and created once, unlike drawThread and touchHandler, so the listener and
     * configuration set on it survive each focus change and thread rebuild.
     */
    private final SlideManager slideManager;
    private TouchHandler touchHandler;

    public SlideToUnlockView(Context context) {
        this(context, null);
    }

    public SlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);

        renderer = ViewConfigFactory.create(context, attrs);
        slideManager = new SlideManager();
        // SurfaceView normally skips its own drawing pass, and this clears that flag.
        setWillNotDraw(false);
        setOnTouchListener(this);

        // Placing the surface above the window and making its format transparent lets pixels the
        // renderer leaves empty show whatever is behind the view.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public SlideToUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // A new thread is built on each focus gain because a Java Thread that has run cannot
            // be started again.
            drawThread = new DrawThread(getHolder(), slideManager);
            touchHandler = new TouchHandler(slideManager);
            drawThread.start();
        } else {
            // Both steps are used: stopDrawing ends the draw loop, and interrupt wakes the thread
            // if it is blocked or sleeping.
            drawThread.stopDrawing();
            drawThread.interrupt();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // The view's own size is used here, not the width and height passed to the callback, along
        // with all four paddings.
        RenderParams params = new RenderParams.Builder()
                .setHeight(getHeight())
                .setWidth(getWidth())
                .setPaddingBottom(getPaddingBottom())
                .setPaddingTop(getPaddingTop())
                .setPaddingLeft(getPaddingLeft())
                .setPaddingRight(getPaddingRight())
                .build();
        slideManager.configure(params, renderer);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopDrawThread();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touchHandler.handleTouch(event);
    }

    public void setText(String text) {
        renderer.setText(text);
    }

    public void setSlideToUnlockListener(SlideToUnlockListener listener) {
        slideManager.setListener(listener);
    }

    public void stopDrawThread() {
        // The isAlive check makes this a no-op when no thread was ever started or the last one has
        // already ended.
        if (drawThread != null && drawThread.isAlive()) {
            drawThread.stopDrawing();
            drawThread.interrupt();
        }
    }
}
