package store.panda.client.domain.interactor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import store.panda.client.R;
import store.panda.client.data.model.OnBoardingItem;
import store.panda.client.data.remote.model.Document;
import store.panda.client.data.resources.ResourceManager;
import store.panda.client.presentation.model.LegalInfoItem;

/**
 * The onboarding pages and the legal documents their text links to. Both come from the app's
 * resources (through ResourceManager, so they follow the active locale); the documents are the
 * ones LegalDocsInteractor provides.
 */
public class OnBoardingItemsInteractor {

    private static final int[] TITLES = {R.string.onboarding_title_1, R.string.onboarding_title_2,
            R.string.onboarding_title_3, R.string.onboarding_title_4, R.string.onboarding_title_5};
    private static final int[] MESSAGES = {R.string.onboarding_message_1, R.string.onboarding_message_2,
            R.string.onboarding_message_3, R.string.onboarding_message_4, R.string.onboarding_message_5};

    private final ResourceManager resourceManager;
    private final LegalDocsInteractor legalDocsInteractor;

    public OnBoardingItemsInteractor(ResourceManager resourceManager, LegalDocsInteractor legalDocsInteractor) {
        this.resourceManager = resourceManager;
        this.legalDocsInteractor = legalDocsInteractor;
    }

    /**
     * Five pages; the fourth asks for the SMS permission (so codes fill in by themselves), the last
     * one ends onboarding.
     */
    public Observable<List<OnBoardingItem>> getOnBoardingItems() {
        return Observable.fromCallable(() -> {
            List<OnBoardingItem> items = new ArrayList<>();
            for (int i = 0; i < TITLES.length; i++) {
                int type = i == TITLES.length - 1 ? OnBoardingItem.TYPE_FINISH
                        : i == TITLES.length - 2 ? OnBoardingItem.TYPE_REQUEST_PERMISSION : OnBoardingItem.TYPE_NO_ACTION;
                String action = type == OnBoardingItem.TYPE_FINISH ? resourceManager.getString(R.string.onboarding_action_start)
                        : type == OnBoardingItem.TYPE_REQUEST_PERMISSION ? resourceManager.getString(R.string.onboarding_action_allow_sms) : null;
                items.add(new OnBoardingItem(resourceManager.getString(TITLES[i]), resourceManager.getString(MESSAGES[i]), action, type));
            }
            return items;
        });
    }

    /**
     * Keyed by the annotation values of R.string.onboarding_text.
     */
    public List<LegalInfoItem> getLegalInfoItems() {
        Document license = legalDocsInteractor.getLicenseAgreement();
        Document privacyPolicy = legalDocsInteractor.getPrivacyPolicy();
        return Arrays.asList(
                new LegalInfoItem(resourceManager.getString(R.string.onboarding_license_key), license.getTitle(), license.getUrl()),
                new LegalInfoItem(resourceManager.getString(R.string.onboarding_privacy_policy_key), privacyPolicy.getTitle(), privacyPolicy.getUrl()));
    }
}
