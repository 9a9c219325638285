/*
 * Shows a help block's HTML content as styled text in a list row. List tags go to
 * HtmlListTagHandler, and links can be tapped.
 */
package store.panda.client.presentation.screens.help.help.details

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.HelpBlock
import store.panda.client.presentation.util.HtmlListTagHandler
import store.panda.client.presentation.util.UrlSpanTransformation

class BlockText(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewConnectUsAnswerText)
    lateinit var textViewConnectUsAnswerText: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(block: HelpBlock) {
        // Html.fromHtml parses block.content with no image getter (null). HtmlListTagHandler
        // receives any tags the parser does not handle itself.
        textViewConnectUsAnswerText.text = Html.fromHtml(block.content, null, HtmlListTagHandler())
        textViewConnectUsAnswerText.transformationMethod = UrlSpanTransformation()
        // Without LinkMovementMethod, URL spans would look like links but taps on them would do
        // nothing.
        textViewConnectUsAnswerText.movementMethod = LinkMovementMethod.getInstance()
    }
}
