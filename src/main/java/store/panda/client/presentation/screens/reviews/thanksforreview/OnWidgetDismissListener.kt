package store.panda.client.presentation.screens.reviews.thanksforreview

/**
 * The host of the thanks-for-review sheet hears when the sheet is gone.
 */
interface OnWidgetDismissListener {
    fun onWidgetDismiss()
}
