/*
 * Shows a list of image paths full screen in a swipeable pager, opened at a chosen index. A
 * toolbar closes the screen, shows an "N out_of M" counter and offers sharing. createStartIntent
 * packs the paths and the start index into the intent. onCreate hands the paths to the injected
 * adapter and fixes the page count once. It then keeps the counter and the share action in step
 * with the pager's current item.
 */
package ru.cynetro.jin.ui.pictureviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.ShareManager;

import store.panda.client.R;

public class FullscreenImageViewActivity extends BaseDaggerActivity {

    private static final String EXTRA_PHOTOS_LIST = "ru.cynetro.jin.EXTRA.photos";
    private static final String EXTRA_START_POSITION = "ru.cynetro.jin.EXTRA.start.position";
    private static final int DEFAULT_START_POSITION = 0;

   @Inject FullscreenImageAdapter fullScreenImageAdapter;
   @Inject ShareManager shareManager;

   @BindView(R.id.viewPagerFullScreen) HackyViewPager viewPagerFullScreen;
   @BindView(R.id.toolbarFullScreen) Toolbar toolbarFullScreen;

    /**
     * listImages must be an ArrayList at runtime, because it is cast for putStringArrayListExtra;
     * position is a zero-based index into that list.
     */
    public static Intent createStartIntent(Context context, List<String> listImages, int position) {
        Intent intent = new Intent(context, FullscreenImageViewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTOS_LIST, (ArrayList<String>) listImages);
        intent.putExtra(EXTRA_START_POSITION, position);

        return intent;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        ButterKnife.bind(this);

        activityComponent().inject(this);

        // Falls back to the first photo when the intent carries no index.
        int startPosition = getIntent().getIntExtra(EXTRA_START_POSITION, DEFAULT_START_POSITION);

        ArrayList<String> listPhotos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS_LIST);
        fullScreenImageAdapter.setPhotos(listPhotos);
        // Read once, right after setPhotos, so the total shown in the title stays fixed for the
        // life of this screen.
        final int pageCount = fullScreenImageAdapter.getCount();

        toolbarFullScreen.setNavigationIcon(R.drawable.ic_close);
        toolbarFullScreen.setNavigationOnClickListener(v -> finish());

        // Positions are zero-based but the title is one-based: start index 2 with 5 photos gives
        // "3 <out_of> 5".
        toolbarFullScreen.setTitle(String.format("%d %s %d", startPosition + 1, getString(R.string.out_of), pageCount));
        toolbarFullScreen.setTitleTextColor(ContextCompat.getColor(this, R.color.dark_sky_blue));

        // Keeps every other page alive, so 5 photos give a limit of 4; ViewPager raises values
        // below 1 to 1, so a single photo still works.
        viewPagerFullScreen.setOffscreenPageLimit(pageCount - 1);
        viewPagerFullScreen.setAdapter(fullScreenImageAdapter);
        // The page listener is added only after this jump, so no callback fires for it; the title
        // set above already matches the start page.
        viewPagerFullScreen.setCurrentItem(startPosition);
        viewPagerFullScreen.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same one-based format and the count fixed at creation, so swiping to
                // index 4 of 5 shows "5 <out_of> 5".
                toolbarFullScreen.setTitle(String.format("%d %s %d", position + 1, getString(R.string.out_of), pageCount));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolbarFullScreen.inflateMenu(R.menu.menu_image_full_screen);
        toolbarFullScreen.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_share) {
                int position = viewPagerFullScreen.getCurrentItem();

                // The photo to share follows the page on screen, looked up by the pager's index in
                // the adapter's list.
                String photoPath = fullScreenImageAdapter.getPhotos().get(position);

                shareManager.sharePhoto(FullscreenImageViewActivity.this, photoPath);
            }
            // Every menu click is reported as handled, including ids other than share.
            return true;
        });
    }
}
