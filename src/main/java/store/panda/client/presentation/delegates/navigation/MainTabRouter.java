/*
 * Builds the task stack that opens the main screen after launch or a deep link. routeToScreen
 * picks exactly one case: the profile tab after onboarding, a deep-link intent, a launcher
 * shortcut action, or the catalog tab. It also replaces any stack built earlier.
 * getTaskStackBuilder then returns that stack, and adds the catalog tab if the stack is empty.
 */
package store.panda.client.presentation.delegates.navigation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

import store.panda.client.presentation.delegates.policy.DeepLinkProcessResult;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.util.IntentUtils;
import store.panda.client.presentation.util.MainTab;

public class MainTabRouter {

    private final Context context;

    /**
     * Set by routeToScreen, or created by getTaskStackBuilder if still null. It holds the intents
     * to start, in back-stack order.
     */
    private TaskStackBuilder taskStackBuilder;

    public MainTabRouter(Context context) {
        this.context = context;
    }

    private Intent createTabIntent(MainTab tab) {
        return MainActivity.createStartIntentNewTask(context, tab);
    }

    private Intent createTabIntentWithSource(MainTab tab, String source) {
        return MainActivity.createStartIntentNewTask(context, tab, source);
    }

    /**
     * The onboarding flag takes precedence over everything. deeplink is read only when that flag
     * is false, so it must be non-null in that case. Each call starts a new builder, which drops
     * the intents of any previous call.
     */
    public void routeToScreen(DeepLinkProcessResult deeplink, String action, boolean needShowProfileFromOnboard) {
        taskStackBuilder = TaskStackBuilder.create(context);

        if (needShowProfileFromOnboard) {
            taskStackBuilder.addNextIntent(createTabIntent(MainTab.TAB_PROFILE));
        } else {
            if (deeplink.getIntent() == null) {
                // Reached only when the deep link produced no intent.
                if (action != null) {
                    // Shortcut actions open their own tab; any other action falls back to the catalog
                    switch (action) {
                        case "store.panda.client.action.SHOW_SEARCH_SCREEN":
                            // Only these three shortcut actions pass the "shortcut" source. The
                            // fallback catalog intents carry no source.
                            taskStackBuilder.addNextIntent(createTabIntentWithSource(MainTab.TAB_SEARCH, "shortcut"));
                            break;
                        case "store.panda.client.action.SHOW_FAVOURITE_SCREEN":
                            taskStackBuilder.addNextIntent(createTabIntentWithSource(MainTab.TAB_FAVOURITE, "shortcut"));
                            break;
                        case "store.panda.client.action.SHOW_CART_SCREEN":
                            taskStackBuilder.addNextIntent(createTabIntentWithSource(MainTab.TAB_CART, "shortcut"));
                            break;
                        default:
                            taskStackBuilder.addNextIntent(createTabIntent(MainTab.TAB_CATALOG));
                            break;
                    }

                } else {
                    taskStackBuilder.addNextIntent(createTabIntent(MainTab.TAB_CATALOG));
                }
            } else {
                Intent intent = deeplink.getIntent();
                // A deep link that targets MainActivity becomes the only intent and is started as
                // a new task. Any other target gets the catalog tab pushed underneath it, so going
                // back from that screen lands on the catalog.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    switchMainTabScreens(intent);
                } else {
                    taskStackBuilder.addNextIntent(createTabIntent(MainTab.TAB_CATALOG));
                    taskStackBuilder.addNextIntent(intent);
                }
            }
        }
    }

    public TaskStackBuilder getTaskStackBuilder() {
        if (taskStackBuilder == null) {
            taskStackBuilder = TaskStackBuilder.create(context);
        }

        // Guarantees at least one intent. If routeToScreen was never called, or left the stack
        // empty, the result holds just the catalog tab.
        if (taskStackBuilder.getIntents().length == 0) {
            taskStackBuilder.addNextIntent(createTabIntent(MainTab.TAB_CATALOG));
        }

        return taskStackBuilder;
    }

    private void switchMainTabScreens(@NonNull Intent intent) {
        IntentUtils.setNewTaskFlags(intent);
        taskStackBuilder.addNextIntent(intent);
    }
}
