/*
 * Shows the bonus info screen: a ViewFlipper switches between progress, data and error pages,
 * while a RecyclerView lists the bonus info followed by paged point history. The activity attaches
 * itself to BonusInfoPresenter, which calls back through BonusInfoView to swap pages and feed the
 * adapter. Adapter paging requests and retry taps go back to the presenter. A rewarded action
 * click goes from the adapter to the presenter and returns as showRewardedActionWidget, which
 * opens a bottom sheet chosen by the action type.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.screen

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.data.model.PointsHistory
import store.panda.client.data.remote.response.BonusInfoResponse
import store.panda.client.data.remote.response.RewardedAction
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.delegates.paging.PagingListener
import store.panda.client.presentation.delegates.paging.PagingRequest
import store.panda.client.presentation.delegates.paging.PagingResult
import store.panda.client.presentation.screens.bonuses.bonusInfo.adapters.BonusAdapter
import store.panda.client.presentation.screens.bonuses.bonusInfo.adapters.BonusHistoryAdapterItem
import store.panda.client.presentation.screens.bonuses.bonusInfo.adapters.RewardedActionClickListener
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview.AppReviewActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements.GetAchievementsActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews.LeaveReviewsActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode.SharePromocodeActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social.SocialActionBottomSheetFragment
import store.panda.client.presentation.util.ReviewDialogs
import store.panda.client.presentation.util.UiUtils

class BonusInfoActivity : BaseDaggerActivity(), RewardedActionClickListener, BonusInfoView {

    companion object {

        /**
         * Indices of the ViewFlipper's children, so the order of the progress, data and error
         * pages in activity_bonus_info must match these values.
         */
        private const val SCREEN_PROGRESS = 0
        private const val SCREEN_DATA = 1
        private const val SCREEN_ERROR = 2

        /**
         * Toolbar elevation in dp, converted to pixels only when applied during scrolling.
         */
        private const val TOOLBAR_ELEVATION = 8

        /**
         * One dp in pixels, computed once when the companion object is initialized and used as the
         * gap under history rows.
         */
        private val offset = UiUtils.dpToPx(1)

        /**
         * The analytics event is recorded whenever an intent is built, so a caller that builds the
         * intent without starting it still counts a transition.
         */
        @JvmStatic
        fun createStartIntent(context: Context): Intent {
            Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_POINT_INFO)
            return Intent(context, BonusInfoActivity::class.java)
        }
    }

    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper
    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.recyclerViewBonusInfo)
    lateinit var recyclerViewBonusInfo: RecyclerView

    @Inject
    lateinit var alertDialogFactory: ReviewDialogs

    @Inject
    lateinit var bonusInfoPresenter: BonusInfoPresenter

    /**
     * Created at construction with this activity as its RewardedActionClickListener, so action
     * clicks in the list reach onRewardedActionClick.
     */
    private val bonusAdapter = BonusAdapter(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonus_info)
        // Injection must come before attachView and every presenter call below, since
        // bonusInfoPresenter is lateinit and throws if read before it is set.
        activityComponent().inject(this)
        // Binding needs the content view set above, otherwise the annotated views cannot be found.
        ButterKnife.bind(this)
        // The view is attached before any load so the presenter's callbacks have a target.
        bonusInfoPresenter.attachView(this)

        UiUtils.setupCloseNavigation(this, toolbar)
        toolbar.setTitle(R.string.bonus_info_title)
        buttonRetry.setOnClickListener { bonusInfoPresenter.loadBonusInfo() }
        // The paging listener and adapter are set up before the first load, so the history that
        // follows the bonus info has a list to land in.
        initBonusHistoryAdapter()
        bonusInfoPresenter.loadBonusInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only to the fragment under this tag, the one both the social
        // subscription and the share sheets are shown with; the other sheets receive nothing from
        // here.
        val fragment = supportFragmentManager.findFragmentByTag("SocialActionBottomSheetFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        bonusInfoPresenter.detachView()
        super.onDestroy()
    }

    private fun initBonusHistoryAdapter() {
        // The adapter asks for more history through this listener; the presenter fetches that page
        // and answers through showBonusHistory and applyBonusHistoryPagingRequest.
        bonusAdapter.setPagingListener(object : PagingListener {
            override fun onPagingRequested(request: PagingRequest) {
                bonusInfoPresenter.loadBonusHistory(request)
            }
        })

        recyclerViewBonusInfo.adapter = bonusAdapter
        recyclerViewBonusInfo.addItemDecoration(BottomSpacingDecoration())
        recyclerViewBonusInfo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Raise the toolbar while the list is scrolled, flatten it again at the top
                val scrollY = recyclerView.computeVerticalScrollOffset()
                // Checking the current elevation means it is changed only when the list leaves or
                // returns to the top, not on every scroll event; for example, scrolling from 0 to
                // 40 px sets 8 dp once, and further scrolling changes nothing.
                if (scrollY != 0 && ViewCompat.getElevation(toolbar) == 0f) {
                    ViewCompat.setElevation(toolbar, UiUtils.dpToPx(TOOLBAR_ELEVATION).toFloat())
                } else if (scrollY == 0 && ViewCompat.getElevation(toolbar) != 0f) {
                    ViewCompat.setElevation(toolbar, 0f)
                }
            }
        })
    }

    override fun showLoadingView() {
        // The page is switched only when another one is showing, so repeated calls leave the
        // flipper as it is.
        if (viewFlipper.displayedChild != SCREEN_PROGRESS) {
            viewFlipper.displayedChild = SCREEN_PROGRESS
        }
    }

    override fun showErrorView() {
        if (viewFlipper.displayedChild != SCREEN_ERROR) {
            viewFlipper.displayedChild = SCREEN_ERROR
        }
    }

    override fun showData(bonusInfoResponse: BonusInfoResponse) {
        // The adapter gets the new info before the data page is revealed, so the page appears with
        // that content already in place.
        bonusAdapter.setBonusInfo(bonusInfoResponse)

        if (viewFlipper.displayedChild != SCREEN_DATA) {
            viewFlipper.displayedChild = SCREEN_DATA
        }
    }

    override fun showBonusHistory(bonusHistoryItems: List<PointsHistory>) {
        // The presenter calls this once for each non-empty history page it receives.
        bonusAdapter.addBonusHistory(bonusHistoryItems)
    }

    override fun showBonusHistoryTitle() {
        // The presenter calls this only for the page at offset 0, so the header is added before
        // the first history items.
        bonusAdapter.addHistoryHeader()
    }

    override fun applyBonusHistoryPagingRequest(result: PagingResult) {
        bonusAdapter.updateFromResult(result)
    }

    override fun showRewardedActionWidget(rewardedAction: RewardedAction, isProfileComplete: Boolean) {
        // The event is logged for every type, including types the when below does not handle;
        // those open no sheet.
        Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_POINT_INFO_BLOCK,
                Parameter("type", rewardedAction.type))

        when (rewardedAction.type) {
            "leave_reviews_in_store" -> {
                val leaveReviewsActionFragment = LeaveReviewsActionBottomSheetFragment.newInstance(rewardedAction.message)
                leaveReviewsActionFragment.show(supportFragmentManager, "LeaveReviewsActionBottomSheetFragment")
            }

            "get_achievements" -> {
                val getAchievementsActionFragment = GetAchievementsActionBottomSheetFragment.newInstance(rewardedAction.message)
                getAchievementsActionFragment.show(supportFragmentManager, "GetAchievementsActionBottomSheetFragment")
            }

            "subscribe_for_social_networks" -> {
                // Social subscription and sharing reuse one sheet, told apart by the boolean flag,
                // and both use the tag that onActivityResult looks up.
                val socialActionFragment = SocialActionBottomSheetFragment.newInstance(rewardedAction.message, false)
                socialActionFragment.show(supportFragmentManager, "SocialActionBottomSheetFragment")
            }

            "share" -> {
                val socialActionFragment = SocialActionBottomSheetFragment.newInstance(rewardedAction.message, true)
                socialActionFragment.show(supportFragmentManager, "SocialActionBottomSheetFragment")
            }

            "rate_app" -> {
                val appReviewActionBottomSheetFragment = AppReviewActionBottomSheetFragment.newInstance(rewardedAction.message)
                appReviewActionBottomSheetFragment.show(supportFragmentManager, "AppReviewActionBottomSheetFragment")
            }

            "invite_friends" -> {
                // This is the only sheet that uses the profile completion flag the presenter
                // passes in.
                val sharePromocodeActionBottomSheetFragment = SharePromocodeActionBottomSheetFragment.newAuthenticatedInstance(rewardedAction.message, isProfileComplete)
                sharePromocodeActionBottomSheetFragment.show(supportFragmentManager, "SharePromocodeActionBottomSheetFragment")
            }
        }
    }

    override fun onRewardedActionClick(rewardedAction: RewardedAction) {
        // The click goes through the presenter so that it can add the profile completion state
        // before the sheet is chosen.
        bonusInfoPresenter.handleRewardedActionClick(rewardedAction)
    }

    /**
     * Puts a one-dp gap under history rows, which forms thin separators between entries.
     */
    class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition: Int = parent.getChildAdapterPosition(view)
            // The cast assumes the decoration is attached only to a list backed by BonusAdapter,
            // as in initBonusHistoryAdapter.
            val adapter: BonusAdapter = parent.adapter as BonusAdapter
            // Skips NO_POSITION (-1), which is reported for views being removed, and also skips
            // the last adapter item, so no gap follows the end of the list; with 5 items, only
            // positions 0 to 3 can get a gap.
            if (itemPosition >= 0 && itemPosition < adapter.itemCount - 1) {
                val item: Any = adapter.items.get(itemPosition)
                if (item is BonusHistoryAdapterItem) {
                    outRect.bottom = offset
                }
            }
        }
    }
}
