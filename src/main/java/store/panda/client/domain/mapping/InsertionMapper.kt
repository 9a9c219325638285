/*
 * Builds insertion metadata from a push model. The id is copied as it is. The same screen value
 * goes to a title mapper and a slug mapper, which give the other two fields.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.model.PushModel

class InsertionMapper(
    private val insertionTitleMapper: InsertionTitleMapper,
    private val insertionTypeMapper: InsertionSlugMapper
) : Mapper<PushModel, InsertionMetaData>() {

    override fun map(value: PushModel): InsertionMetaData {
        return InsertionMetaData(
            value.getId(),
            insertionTitleMapper.map(value.getScreen()),
            insertionTypeMapper.map(value.getScreen())
        )
    }
}
