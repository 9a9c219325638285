package store.panda.client.domain.mapper

import store.panda.client.data.cart.InsertionMetaData
import store.panda.client.data.cart.PushModel

class ScreenLinkMapper(private val insertionTypeMapper: InsertionTypeMapper) : Mapper<PushModel, InsertionMetaData>() {
    override fun map(value: PushModel): InsertionMetaData {
        // The title is null when the push has no redirect or no redirect data.
        return InsertionMetaData(value.id, value.redirect?.data?.title, insertionTypeMapper.map(value.screen))
    }
}
