/*
 * Shows an operator's name and avatar, both taken from the launching intent, and asks the user for
 * a star rating. The first rating change the user makes sends back RESULT_OK with that rating and
 * the id the screen was started with, then closes the screen. The close button finishes without
 * setting a result, so the caller receives no rating. Callers build the start intent with
 * createStartIntentGeneral and read the result through EXTRA_RATING and EXTRA_ID.
 */
package store.panda.client.presentation.screens.chat.rateoperator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ImageLoader;

public class RateOperatorActivity extends BaseDaggerActivity {

    /**
     * EXTRA_ID and EXTRA_RATING also key the result intent that the caller reads, so they are
     * public; the avatar and name keys are only read inside this activity.
     */
    private final static String EXTRA_AVATAR_URL = "store.panda.clent.EXTRA.avatar_url";
    public final static String EXTRA_ID = "store.panda.clent.EXTRA.id";
    private final static String EXTRA_NAME = "store.panda.clent.EXTRA.name";
    public final static String EXTRA_RATING = "store.panda.clent.EXTRA.rating";

    @BindView(R.id.buttonClose)
    ImageButton buttonClose;

    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;

    @BindView(R.id.textViewOperatorName)
    TextView textViewOperatorName;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    /**
     * The id is not used for display; it is carried through unchanged so that the rating can be
     * matched to it when the result comes back.
     */
    public static Intent createStartIntentGeneral(Context context, String operatorName, String operatorImageUrl, String id) {
        final Intent intent = new Intent(context, RateOperatorActivity.class);
        intent.putExtra(EXTRA_AVATAR_URL, operatorImageUrl);
        intent.putExtra(EXTRA_NAME, operatorName);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_operator);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout; before this line the annotated fields are still null.
        ButterKnife.bind(this);
        final String ordreId = getIntent().getStringExtra(EXTRA_ID);
        final String operatorName = getIntent().getStringExtra(EXTRA_NAME);
        final String avatarUrl = getIntent().getStringExtra(EXTRA_AVATAR_URL);

        textViewOperatorName.setText(operatorName);

        ImageLoader.loadAvatar(imageViewAvatar, avatarUrl, R.drawable.ic_panda);

        // Only user changes count: a rating set from code has fromUser false and sends nothing. A
        // user tap on 0.5 stars returns 1.0, and a tap on 3.5 returns 3.5.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (fromUser) {
                final Intent intent = new Intent();
                // A rating below one is sent as one
                intent.putExtra(EXTRA_RATING, Math.max(rating, 1f));
                // The id read in onCreate is echoed back, so the caller gets the rating and its id
                // in one intent.
                intent.putExtra(EXTRA_ID, ordreId);
                // The result is set before finish so that it is delivered when the activity
                // closes.
                RateOperatorActivity.this.setResult(RESULT_OK, intent);
                RateOperatorActivity.this.finish();
            }
        });

        // Finishing here without setResult leaves the default canceled result for the caller.
        buttonClose.setOnClickListener(view -> finish());
    }

}
