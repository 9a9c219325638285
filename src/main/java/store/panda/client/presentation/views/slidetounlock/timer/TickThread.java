/*
 * Calls its TickListener repeatedly, spaced by a shared interval in milliseconds, until halt is
 * called; onTick runs on this thread.
 */
package store.panda.client.presentation.views.slidetounlock.timer;

public class TickThread extends Thread {
    /**
     * Static, so one setting governs every TickThread; volatile, so a write from another thread
     * reaches the loop.
     */
    private static volatile int interval = 30;
    private final TickListener listener;
    private long lastTick;
    private volatile boolean running = true;

    public TickThread(TickListener listener) {
        this.listener = listener;
    }

    public void halt() {
        running = false;
    }

    public static void setInterval(int interval) {
        TickThread.interval = interval;
    }

    public static boolean isFastMode() {
        return interval == 10;
    }

    @Override
    public void run() {
        // Busy loop that fires the listener once per interval in milliseconds.
        while (running) {
            long now = System.currentTimeMillis();
            // lastTick starts at 0, so the first pass fires at once.
            if (now - lastTick > interval) {
                lastTick = now;
                if (running) {
                    listener.onTick();
                }
            }
        }
    }

    public interface TickListener {
        void onTick();
    }

}
