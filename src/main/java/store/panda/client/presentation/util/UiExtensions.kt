package store.panda.client.presentation.util

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.view.View
import store.panda.client.data.model.ApiResponse

/** Back arrow on the toolbar; a click goes back in the activity. */
fun setupToolbar(activity: Activity, toolbar: Toolbar) = SnackbarHelper.setupToolbar(activity, toolbar)

fun showSnackbar(view: View, message: String?) = UiUtils.showSnackbar(view, message)

/** The API error this failure carries, or the default message (see ErrorParser). */
fun Throwable.toErrorMessage(): ApiResponse<*> = ErrorParser.parseError(this)
