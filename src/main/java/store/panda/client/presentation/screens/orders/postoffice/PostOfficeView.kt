/*
 * Callbacks the post office presenter uses to render a post office, open its map location and
 * close the sheet.
 */
package store.panda.client.presentation.screens.orders.postoffice

import store.panda.client.data.model.PostOffice
import store.panda.client.presentation.base.MvpView

interface PostOfficeView : MvpView {
    fun showPostOffice(postOffice: PostOffice, currentWeekday: Int)

    fun openMap(postOffice: PostOffice)

    fun close()
}
