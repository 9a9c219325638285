/*
 * Binds the suggestion row holder's textView to the view with id textView when constructed, and
 * fails there if that view is missing or is not a TextView. unbind() drops the holder reference
 * and clears its field.
 */
package store.panda.client.presentation.screens.categories.adapter

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import store.panda.client.R

class `SearchSuggestionsAdapter$SuggestionViewHolder_ViewBinding`(target: SearchSuggestionsAdapter.SuggestionViewHolder, source: View) : Unbinder {

    private var target: SearchSuggestionsAdapter.SuggestionViewHolder? = target

    init {
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind() throws, because the first call sets target to null.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // The field is cleared directly, as the property's setter does not accept null
        SearchSuggestionsAdapter.SuggestionViewHolder::class.java.getField("textView").set(target, null)
    }
}
