package store.panda.client.presentation.delegates.stack;

import android.content.Context;
import android.support.v4.app.TaskStackBuilder;

import store.panda.client.data.cart.start.StartData;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.presentation.delegates.navigation.MainTabRouter;
import store.panda.client.presentation.delegates.policy.DeepLinkProcessResult;
import store.panda.client.presentation.screens.countrychooser.CountryChooserActivity;
import store.panda.client.presentation.screens.legalinfo.LegalInfoActivity;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingActivity;

/**
 * Decides which screens the start opens. The main stack (tab, shortcut action or deep link, see
 * MainTabRouter) is the base. Until a country is chosen the country chooser replaces it (it
 * opens the main screen itself and also accepts the legal documents); otherwise the legal
 * documents screen goes on top until they are accepted. On the first run the onboarding goes on
 * top of everything, so finishing it reveals the next screen.
 */
public class StackResolver {

    private final Context context;
    private final MainTabRouter mainTabRouter;
    private final PreferencesHelper preferencesHelper;
    private Stack stack;

    public StackResolver(Context context, MainTabRouter mainTabRouter, PreferencesHelper preferencesHelper) {
        this.context = context;
        this.mainTabRouter = mainTabRouter;
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * After a 401 the profile tab opens, where the user signs in again.
     */
    public void resolve(StartData data, String action, boolean from401Error) {
        TaskStackBuilder builder;
        if (!preferencesHelper.isCountryChosen() && data.getCountries() != null) {
            builder = TaskStackBuilder.create(context)
                    .addNextIntent(CountryChooserActivity.createStartIntent(context, data.getCountries()));
        } else {
            DeepLinkProcessResult link = data.getResult() != null ? data.getResult() : new DeepLinkProcessResult();
            mainTabRouter.routeToScreen(link, action, from401Error);
            builder = mainTabRouter.getTaskStackBuilder();
            if (!preferencesHelper.isLegalDocsAccepted()) {
                builder.addNextIntent(LegalInfoActivity.createStartIntent(context));
            }
        }
        if (preferencesHelper.isFirstRun()) {
            builder.addNextIntent(OnBoardingActivity.createStartIntent(context));
            preferencesHelper.setFirstRun(false);
        }
        stack = new Stack(builder);
    }

    /**
     * The stack of the last resolve; null before the first one.
     */
    public Stack getStack() {
        return stack;
    }

    public static class Stack {
        private final TaskStackBuilder builder;

        Stack(TaskStackBuilder builder) {
            this.builder = builder;
        }

        public void show() {
            builder.startActivities();
        }
    }
}
