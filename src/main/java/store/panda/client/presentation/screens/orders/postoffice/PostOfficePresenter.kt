/*
 * Computes today's weekday and passes display, map and close requests on to the attached view.
 */
package store.panda.client.presentation.screens.orders.postoffice

import store.panda.client.data.model.PostOffice
import store.panda.client.presentation.base.BasePresenter

import java.util.Calendar

class PostOfficePresenter : BasePresenter<PostOfficeView>() {


    override fun onViewDetached() {

    }

    fun showPostOffice(postOffice: PostOffice) {
        val cal = Calendar.getInstance()
        val day = cal.get(Calendar.DAY_OF_WEEK)
        // Calendar counts Sunday as 1 through Saturday as 7, and this shifts it to Monday 1
        // through Sunday 7. For example, Sunday 1 becomes 7 and Monday 2 becomes 1.
        val currentWeekday = if (day > 1) day - 1 else 7
        view.showPostOffice(postOffice, currentWeekday)
    }

    fun openMap(postOffice: PostOffice) {
        view.openMap(postOffice)
    }

    fun close() {
        view?.close()
    }

}
