/*
 * Tracks one stored marker. markBuyAllForPointsShown writes featureKey into preferences, and
 * isBuyAllForPointsEnabled returns true only while the stored value equals that exact key; any
 * other stored value gives false.
 */
package store.panda.client.domain.usecase;

import store.panda.client.data.local.PreferenceStorage;

public class NewFeatureFlag {
    final String featureKey = "new_feature_buy_all_for_points (1.25.0)";
    private final PreferenceStorage preferences;

    public NewFeatureFlag(PreferenceStorage preferences) {
        this.preferences = preferences;
    }

    public boolean isBuyAllForPointsEnabled() {
        return this.preferences.getNewFeatureVersion().equals(this.featureKey);
    }

    public void markBuyAllForPointsShown() {
        this.preferences.setNewFeatureVersion(this.featureKey);
    }
}
