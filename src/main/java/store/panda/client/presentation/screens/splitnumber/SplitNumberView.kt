/*
 * Contract the presenter drives: loading state, showing a number, success and error messages, and
 * closing the screen.
 */
package store.panda.client.presentation.screens.splitnumber

import store.panda.client.presentation.base.BaseView

interface SplitNumberView : BaseView {

    fun hideLoading()

    fun showLoading()

    fun showSplitNumber(number: Long)

    fun showSplitNumberResetError()

    fun showSplitNumberChangeSuccess()

    /**
     * Matches Activity.finish, so the activity fulfils it without an override.
     */
    fun finish()

}
