/*
 * Screen for editing a stored long number or resetting it. Both actions go to
 * SplitNumberPresenter, and the results come back through the SplitNumberView callbacks this
 * activity implements. onCreate injects the presenter, binds the views and then attaches itself,
 * so the presenter has a view before any button click reaches it. Save parses the field and hands
 * the value over. Reset asks the presenter to fetch a value while a non-cancelable progress dialog
 * is shown. Outcomes are reported with short toasts.
 */
package store.panda.client.presentation.screens.splitnumber

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.util.SnackbarHelper

class SplitNumberActivity : BaseDaggerActivity(), SplitNumberView {

    @BindView(R.id.et_split_number) lateinit var splitNumber: EditText
    @BindView(R.id.split_number_toolbar) lateinit var toolbar: Toolbar

    @Inject lateinit var presenter: SplitNumberPresenter

    /**
     * Set only by showLoading, so it stays null until the first reset and hideLoading does nothing
     * before then.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SplitNumberActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_number)

        // Injection must come before attachView below, because presenter is lateinit and reading
        // it earlier throws UninitializedPropertyAccessException.
        activityComponent().inject(this)

        // Fills splitNumber and toolbar; neither may be touched before this call.
        ButterKnife.bind(this)
        presenter.attachView(this)

        toolbar.title = getString(R.string.split_number_title)
        SnackbarHelper.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    @OnClick(R.id.btn_reset)
    fun resetSplitNumber() {
        presenter.resetNumber()
    }

    @OnClick(R.id.btn_save)
    fun saveSplitNumber() {
        try {
            // toLong throws NumberFormatException for input such as "", "12a" or
            // "9223372036854775808" (past Long range). The catch logs the exception and shows the
            // error toast, so nothing is stored.
            presenter.saveNumber(splitNumber.text.toString().toLong())
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            showSplitNumberResetError()
        }

    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showLoading() {
        // Each call builds a new dialog and keeps only the latest reference, which is the one
        // hideLoading dismisses.
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.debug_reset_split_number_pending))
        progressDialog.setCancelable(false)
        progressDialog.show()

        this.progressDialog = progressDialog
    }

    override fun showSplitNumber(number: Long) {
        splitNumber.setText(java.lang.String.valueOf(number))
        if (!splitNumber.text.toString().isEmpty()) {
            // Selection equals the text length, so after "42" the cursor index is 2, just past the
            // last digit.
            splitNumber.setSelection(splitNumber.text.length) // move cursor to end
        }
    }

    override fun showSplitNumberResetError() {
        Toast.makeText(this, R.string.debug_reset_error_text, Toast.LENGTH_SHORT).show()
    }

    override fun showSplitNumberChangeSuccess() {
        Toast.makeText(this, R.string.debug_update_split_number_success, Toast.LENGTH_SHORT).show()
    }

}
