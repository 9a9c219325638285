/*
 * A link span that opens its URL in WebActivity, started from the clicked view's context.
 */
package store.panda.client.presentation.util

import android.text.style.URLSpan
import android.view.View

import store.panda.client.presentation.screens.web.WebActivity

class WebUrlSpan(private val url: String) : URLSpan(url) {

    override fun onClick(view: View) {
        view.context.startActivity(WebActivity.createIntent(view.context, null, url))
    }
}
