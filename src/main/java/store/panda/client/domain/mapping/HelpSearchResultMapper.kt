/*
 * Builds the help search rows from a HelpSearchResult and returns them with the support-icon flag
 * in a MappingResult.
 */
package store.panda.client.domain.mapping

import android.text.TextUtils
import store.panda.client.data.model.HelpSearchResult
import store.panda.client.presentation.screens.help.search.SearchChatEntity
import store.panda.client.presentation.screens.help.search.SearchItem
import store.panda.client.presentation.screens.help.search.SearchItemEntity
import store.panda.client.presentation.screens.help.search.SearchItemSubtitleEntity

class HelpSearchResultMapper {

    fun map(result: HelpSearchResult): MappingResult {
        val items = ArrayList<SearchItem>()
        for (helpItem in result.items) {
            // An item gets the subtitle row only when its subtitle exists and its text is
            // non-empty; otherwise it gets the plain row.
            if (helpItem.subTitle != null && !TextUtils.isEmpty(helpItem.subTitle.string)) {
                items.add(SearchItemSubtitleEntity(helpItem))
            } else {
                items.add(SearchItemEntity(helpItem))
            }
        }
        // The chat row goes last and only when there is at least one result and the flag is set,
        // so an empty result stays empty even with the flag on.
        if (!items.isEmpty() && result.showSupportIcon) {
            items.add(SearchChatEntity())
        }
        return MappingResult(items, result.showSupportIcon)
    }
}
