/*
 * Builds insertion metadata from a push model: its id, the redirect data title (or null), and its
 * screen mapped to an insertion type.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.model.PushModel

class ScreenLinkMapper(private val insertionTypeMapper: InsertionTypeMapper) : Mapper<PushModel, InsertionMetaData>() {
    override fun map(value: PushModel): InsertionMetaData {
        return InsertionMetaData(value.id, value.redirect?.data?.title, insertionTypeMapper.map(value.screen))
    }
}
