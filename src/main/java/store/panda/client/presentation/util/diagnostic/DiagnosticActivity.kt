/*
 * Shows a list of diagnostic items and hands every user action to DiagnosticPresenter, which
 * answers through the view methods here. Taps copy an item to the clipboard or push a test
 * message. Ten taps on type-2 items open the split-number screen. Other copies and all pushes are
 * ignored until the presenter enables clicks. Sharing sends the text the presenter stores through
 * setSharingInfo just before it shows the list.
 */
package store.panda.client.presentation.util.diagnostic

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import java.util.Locale

import store.panda.client.R
import store.panda.client.data.model.DiagnosticItem
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.splitnumber.SplitNumberActivity
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.util.diagnostic.adapter.DiagnosticAdapter
import store.panda.client.presentation.util.diagnostic.adapter.DiagnosticItemListener
import store.panda.client.presentation.views.DividerItemDecoration

class DiagnosticActivity : BaseDaggerActivity(), DiagnosticView {

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.recyclerViewDiagnosticItems)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Set by activityComponent().inject in onCreate; any use before that throws.
     */
    internal lateinit var presenter: DiagnosticPresenter

    /**
     * Stays false until the presenter's one-second timer calls setClickable; it gates copying of
     * non-type-2 items and pushes.
     */
    private var clickable: Boolean = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only when diagnostics load successfully; share reads it, so it must be set by then.
     */
    private lateinit var sharingInfo: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnostic)
        // Injection and binding must come before attachView and start, because start at once calls
        // showLoadingState on the bound views.
        activityComponent().inject(this)
        ButterKnife.bind(this)
        presenter.attachView(this)

        toolbar.title = getString(R.string.diagnostic_title)
        SnackbarHelper.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Two decorations are stacked: the support library divider drawn with line_divider, and
        // the app's own DividerItemDecoration.
        val divider = android.support.v7.widget.DividerItemDecoration(this, android.support.v7.widget.DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.line_divider)!!
        divider.setDrawable(drawable)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(divider)
        recyclerView.addItemDecoration(DividerItemDecoration(this))

        setSupportActionBar(toolbar)
        presenter.start()
    }

    override fun onDestroy() {
        presenter.detachView()
        // A loading dialog still showing is dismissed so it does not outlive the activity.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_diagnostic, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every handled item returns true, and unknown ids go to the superclass; the home item
        // finishes the activity.
        when (item.itemId) {
            R.id.menu_item_share -> presenter.share()
            R.id.menu_item_send_analytics -> presenter.sendAnalytics()
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun setSharingInfo(info: String) {
        this.sharingInfo = info
    }

    override fun showPushError(code: Int, error: String) {
        // The localized error string takes the numeric code first and the error text second.
        Toast.makeText(this, String.format(Locale.getDefault(), getString(R.string.diagnostic_push_error), code, error), Toast.LENGTH_LONG)
                .show()
    }

    override fun showSendAnalyticsSuccess() {
        Toast.makeText(this, R.string.diagnostic_send_analytics_success, Toast.LENGTH_SHORT).show()
    }

    override fun showSendAnalyticsError() {
        Toast.makeText(this, R.string.diagnostic_send_analytics_error, Toast.LENGTH_SHORT).show()
    }

    override fun share() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharingInfo)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.diagnostic_share_subject))
        // A chooser is shown, so the user picks the receiving app on each share.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.diagnostic_share)))

    }

    override fun copyToClipboard(diagnosticItem: DiagnosticItem) {
        // The safe cast yields null when no clipboard service is available; then nothing is
        // copied, but the confirmation toast still shows.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(diagnosticItem.title, diagnosticItem.value)

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
        }
        Toast.makeText(this, R.string.diagnostic_copy_to_clipboard_message, Toast.LENGTH_SHORT).show()
    }

    override fun setClickable() {
        clickable = true
    }

    override fun hideLoading() {
        // The dialog is dismissed, and the next showLoading replaces it with a new one.
        if (null != progressDialog) {
            progressDialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // The dialog cannot be cancelled, so it stays until the presenter calls hideLoading after
        // a push result or error.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.diagnostic_push_sending))
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun showPushSuccess() {
        Toast.makeText(this, getString(R.string.diagnostic_push_success), Toast.LENGTH_SHORT).show()
    }

    override fun showDiagnosticInfo(diagnosticInfo: List<DiagnosticItem>) {
        // A new adapter and listener are created each time the list is shown, so the tap counter
        // starts again at zero after every load.
        val adapter = DiagnosticAdapter(diagnosticInfo, object : DiagnosticItemListener {
            private var clickCount: Int = 0

            override fun onItemClick(item: DiagnosticItem) {
                if (item.type == 2) { // We can easily copy to Clipboard once, after that magic click count
                    // Type-2 items ignore the clickable flag. The first tap copies and sets the
                    // count to 1. Taps 2 to 9 do nothing, and the tenth opens the split-number
                    // screen and resets the count, so the eleventh tap copies again.
                    if (clickCount == 0) {
                        presenter.copyToClipboard(item)
                    }
                    clickCount++
                    if (clickCount == 10) {
                        presenter.openSplitNumberScreen()
                        clickCount = 0
                    }
                } else {
                    // Tapping any other item resets the count, so the ten taps must come one after
                    // another on type-2 items; they may be different type-2 items.
                    clickCount = 0
                    if (clickable) {
                        presenter.copyToClipboard(item)
                    }
                }
            }

            override fun onPushClick(item: DiagnosticItem) {
                // Pushes are dropped until the delay has enabled clicks.
                if (clickable) {
                    presenter.pushItem(item)
                }
            }
        })

        recyclerView.adapter = adapter
        // Switches the view back from the loading state that showLoadingState set.
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
    }

    override fun showLoadingState() {
        recyclerView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    override fun openSplitNumberScreen() {
        startActivity(SplitNumberActivity.createIntent(this))
    }

    companion object {

        /**
         * Builds an explicit intent for starting this screen from any context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DiagnosticActivity::class.java)
        }
    }
}
