// Stand-in for the HockeyApp SDK (not served by any registry): no update check is ever running.
package net.hockeyapp.android;

public class UpdateManager {

    public static void unregister() {
    }
}
