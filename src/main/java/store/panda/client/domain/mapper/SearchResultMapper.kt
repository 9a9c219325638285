/*
 * Sorts help search hits into article or guide rows, may append a support row, and returns the
 * rows with the support flag.
 */
package store.panda.client.domain.mapper

import android.text.TextUtils
import store.panda.client.data.model.HelpSearchResult as SearchResponse
import store.panda.client.presentation.screens.help.search.SearchArticleItem
import store.panda.client.presentation.screens.help.search.SearchEntity
import store.panda.client.presentation.screens.help.search.SearchGuideItem
import store.panda.client.presentation.screens.help.search.SearchSupportItem

class SearchResultMapper {

    fun toSearchResult(result: SearchResponse): MappingResult {
        val entities = mutableListOf<SearchEntity>()
        result.items.forEach {
            // A hit is an article only when its subtitle exists and its text is non-empty.
            if (it.subTitle != null && !TextUtils.isEmpty(it.subTitle!!.string)) {
                entities.add(SearchArticleItem(it))
            } else {
                entities.add(SearchGuideItem(it))
            }
        }
        // The support row goes last, and only when there is at least one hit; the flag is still
        // passed on for an empty list.
        if (entities.isNotEmpty() && result.showSupportIcon) {
            entities.add(SearchSupportItem())
        }
        return MappingResult(entities, result.showSupportIcon)
    }

}
