/*
 * Full-screen notice that shows one of six images, picked by a day index passed in the launching
 * intent. onCreate injects the HoroshopManager, binds the views and validates the index; an
 * out-of-range or missing index closes the screen at once. The button tells the manager the dialog
 * was confirmed and closes the screen. The back button is ignored.
 */
package ru.cynetro.jin.ui.horoshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.HoroshopManager;

import store.panda.client.R;

public class HoroshopActivity extends BaseDaggerActivity {

    private static final String EXTRA_DAYS = "extra_days";

    /**
     * Indexed by the days extra, so only days 0 to 5 show an image; the array length sets the
     * upper bound checked in applyViewState.
     */
    private static final int HOROSHOP_SCREENS[] = {R.drawable.horoshop_0, R.drawable.horoshop_1,
            R.drawable.horoshop_2, R.drawable.horoshop_3, R.drawable.horoshop_4,
            R.drawable.horoshop_5};

    public static Intent createStartIntent(Context context, int days) {
        Intent intent = new Intent(context, HoroshopActivity.class);
        intent.putExtra(EXTRA_DAYS, days);
        return intent;
    }

    @BindView(R.id.imageViewHoroshop)
    ImageView imageViewHoroshop;
    @BindView(R.id.buttonDialogHoroshop)
    Button buttonDialogHoroshop;

    @Inject
    HoroshopManager horoshopManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_horoshop);
        // Injected before any click can arrive, since the button handler calls horoshopManager.
        activityComponent().inject(this);
        setTitle("");
        // Bound after setContentView, because the image and button must already exist in the
        // inflated layout.
        ButterKnife.bind(this);
        // -1 is the value when the extra is absent, which applyViewState treats as out of range
        // and finishes.
        applyViewState(getIntent().getIntExtra(EXTRA_DAYS, -1));
    }

    @OnClick(R.id.buttonDialogHoroshop)
    void onHoroshopButtonClicked() {
        horoshopManager.onDialogConfirmed();
        finish();
    }

    @Override
    public void onBackPressed() {
        // disable back pressed
    }

    private void applyViewState(int days) {
        // For example, days 6 gives 6 >= 6 and finishes, while days 2 shows horoshop_2 with the
        // default button color.
        if (days < 0 || days >= HOROSHOP_SCREENS.length) {
            finish();
        } else {
            imageViewHoroshop.setImageResource(HOROSHOP_SCREENS[days]);
            if (days == 0) {
                // different button color on the first screen
                buttonDialogHoroshop.setBackgroundColor(ContextCompat.c(this,
                        R.color.dark_sky_blue));
            }
        }
    }
}
