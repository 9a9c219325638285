/*
 * Bottom sheet that lets the user pick which orders of a purchase to decline and confirm the
 * choice by sliding a control. newInstance stores the purchase and an optional target screen in
 * the arguments. onViewCreated injects dependencies, binds views, attaches the presenter, sends
 * adapter checkbox changes to presenter.onEntityChecked and loads the purchase rows. The countdown
 * runs only between onStart and onStop. Finishing the slide submits the adapter's current rows,
 * and the presenter then emits the decline and closes the sheet through the DeclineView callbacks.
 */
package store.panda.client.presentation.screens.orders.order.decline

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Purchase
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.SlideToUnlockBottomSheet
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockClosedListener
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView

class DeclineOrderBottomSheetFragment : SlideToUnlockBottomSheet(WIDTH_RATIO, HEIGHT_RATIO),
        DeclineView {

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.slideView)
    lateinit var slideToUnlockView: SlideToUnlockView
    @BindView(R.id.viewClose)
    lateinit var imageViewClose: ImageView
    @BindView(R.id.textViewTimer)
    lateinit var textViewTimer: TextView

    @Inject
    lateinit var presenter: DeclineOrderPresenter
    @Inject
    lateinit var declineAdapter: DeclineAdapter

    /**
     * Set in onViewCreated; onDestroyView calls unbind on it without a check, so it relies on
     * onViewCreated having run first.
     */
    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_decline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        // presenter and declineAdapter are injected lateinit fields, so they can be used only
        // after the inject call above.
        presenter.attachView(this)
        imageViewClose.setOnClickListener { presenter.close() }
        // The adapter passes the whole list along with the changed item, so the presenter can
        // update the selector row and the order rows in one pass.
        declineAdapter.changeListener = object : DeclineChangeListener {
            override fun onDeclineChanged(isChecked: Boolean, item: DeclineOrderItem, newWholeList: List<DeclineOrderItem>) {
                presenter.onEntityChecked(isChecked, item, newWholeList)
            }
        }

        recyclerView.adapter = declineAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DeclineDividerDecoration(recyclerView.context))

        // The cast throws if the purchase argument is missing, so the fragment must be created
        // through newInstance.
        val purchase = arguments?.getParcelable<Purchase>(EXTRA_PURCHASE) as Purchase
        slideToUnlockView.setSlideToUnlockListener(object : SlideToUnlockClosedListener {
            override fun onClosed() {
                // Reads the adapter's rows at the moment the slide completes, so the submission
                // reflects the latest check state; the target screen may be null.
                presenter.submitDecline(declineAdapter.entities,
                        arguments?.getString(EXTRA_TARGET_SCREEN), purchase.id)
            }
        })

        // Shows the rows and keeps the slider disabled until at least one order is checked.
        presenter.loadPurchase(purchase)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindSlideToUnlock(slideToUnlockView)
    }

    override fun onStart() {
        // The purchase is read from the arguments again here, and the timer is started before
        // super.onStart.
        val purchase = arguments?.getParcelable<Purchase>(EXTRA_PURCHASE) as Purchase
        presenter.startTimer(purchase)
        super.onStart()
    }

    override fun onStop() {
        // Stops the ticks while the sheet is not visible; the next onStart subscribes again.
        presenter.stopTimer()
        super.onStop()
    }

    override fun onDestroyView() {
        // The presenter is detached before the bound views are released.
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun showDeclineEntities(items: List<DeclineOrderItem>) {
        declineAdapter.replaceEntities(items)
    }

    override fun showMessage(message: String) {
        textViewTimer.text = message
    }

    override fun showTimeExpired() {
        // context!! throws if the fragment is no longer attached.
        textViewTimer.setTextColor(ContextCompat.getColor(context!!, R.color.taupe_gray))
    }

    override fun vibrateDevice() {
        val vibrator = context!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 500 milliseconds as feedback when a decline is submitted.
        vibrator.vibrate(500)
    }

    override fun setDeclineEnabled(isEnabled: Boolean) {
        // While disabled, the slide control cannot be completed, so submitDecline cannot be
        // triggered.
        slideToUnlockView.isEnabled = isEnabled
    }

    override fun close() {
        dismiss()
    }

    companion object {

        /**
         * Both ratios are passed to the SlideToUnlockBottomSheet constructor.
         */
        private val WIDTH_RATIO = 0.83
        private val HEIGHT_RATIO = 0.83

        private val EXTRA_PURCHASE = "extra_purchase"
        private val EXTRA_TARGET_SCREEN = "extra_target_screen"

        /**
         * Arguments go into a Bundle so the purchase and target screen survive the fragment being
         * re-created; targetScreen may be null.
         */
        @JvmStatic
        fun newInstance(purchase: Purchase, targetScreen: String?): DeclineOrderBottomSheetFragment {
            val fragment = DeclineOrderBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_PURCHASE, purchase)
                putString(EXTRA_TARGET_SCREEN, targetScreen)
            }
            return fragment
        }
    }
}
