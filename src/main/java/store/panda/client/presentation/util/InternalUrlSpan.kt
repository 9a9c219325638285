/*
 * URL span whose click opens its URL in WebActivity instead of URLSpan's default handling, passing
 * null as the second intent argument.
 */
package store.panda.client.presentation.util

import android.text.style.URLSpan
import android.view.View

import store.panda.client.presentation.screens.web.WebActivity

class InternalUrlSpan(private val url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        widget.context.startActivity(WebActivity.createIntent(widget.context, null, url))
    }
}
