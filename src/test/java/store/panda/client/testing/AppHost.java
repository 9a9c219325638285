package store.panda.client.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import store.panda.client.data.remote.UnauthorizedService;

/** Test helpers: what Android would do around the app under Robolectric, and waiting for answers. */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Android creates a bound service when an activity binds it (BaseDaggerActivity binds UnauthorizedService, which
     * listens for 401 answers); Robolectric only calls the connection back. Create the service and hand its binder.
     */
    public static UnauthorizedService createBoundServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UnauthorizedService.class);
        UnauthorizedService service = Robolectric.buildService(UnauthorizedService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        return service;
    }

    /**
     * Runs the main looper (answers arrive on it) until the condition holds or the time is up. The time is stretched
     * fourfold for a busy machine; a condition that holds returns at once.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 4 * timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * waitUntil that moves the clock one frame (17 ms) each round: a window that asked for a layout pass holds the
     * answers posted behind it until a frame comes, and the paused looper's clock stands still otherwise.
     */
    public static boolean waitFrames(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 4 * timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(5);
        } while (System.currentTimeMillis() < deadline);
        return false;
    }
}
