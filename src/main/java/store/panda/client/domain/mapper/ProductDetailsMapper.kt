/*
 * Builds the product screen model: picks a default variant, fills missing color thumbnails,
 * indexes which variants carry each parameter value, and takes inventory and shipment from the
 * default variant. It mutates the passed Product before reading it, so the order of these steps
 * matters.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.Product
import store.panda.client.presentation.product.ProductData
import store.panda.client.presentation.product.ProductModel
import store.panda.client.presentation.product.ProductScreenModel
import store.panda.client.presentation.product.ProductStateModel

class ProductDetailsMapper : Mapper<ProductData, ProductModel>() {

    override fun map(value: ProductData): ProductModel {
        val productModel = ProductModel(value.productId)
        // A non-empty variant id from the saved state wins; only a null or empty one falls back to
        // matching by image url.
        value.stateModel.variantId?.takeIf { it.isNotEmpty() }?.let {
            value.product.defaultProductVariantId = it
        }
        ?: setDefaultVariant(value.product, value.stateModel.imageUrl)
        fillSmallImages(value.product)
        val variants = value.product.variants
        // parameter group id -> parameter value id -> ids of the variants having that value
        val parameterValueVariantId = mapOf(*value.product.parametrs?.map { parameterGroup ->
            parameterGroup.id to mapOf(*parameterGroup.values?.map { parameterValue ->
                parameterValue.id to setOf(*variants?.filter { variant ->
                    variant.parameters.any { parameter ->
                        parameter.id == parameterGroup.id
                                && parameter.values.any { it.id == parameterValue.id }
                    }
                }?.map { it.id }?.toTypedArray() ?: arrayOf())
            }?.toTypedArray() ?: arrayOf())
        }?.toTypedArray() ?: arrayOf())
        // Falls back to the first variant when the default id matches none, for example when it
        // was never set.
        val defaultVariant = variants?.firstOrNull { it.id == value.product.defaultProductVariantId }
                ?: variants?.firstOrNull()
        defaultVariant?.let { variant ->
            productModel.inventory = variant.inventories.firstOrNull()
            productModel.shipmentId = variant.inventories.firstOrNull()?.shipments?.firstOrNull()?.id
        }
        val isAvailable = variants != null && variants.isNotEmpty() && !value.product.isSoldOut
        productModel.screenModel = ProductScreenModel(value.product, parameterValueVariantId, defaultVariant, isAvailable)
        productModel.stateModel = ProductStateModel(value.stateModel, defaultVariant)
        return productModel
    }

    private fun setDefaultVariant(product: Product, imageUrl: String?) {
        // the size values of the image url are cleared before comparing it with the variant images
        val parsedUrl = imageUrl?.replace("&w=.*&h=.*".toRegex(), "&w=&h=")
        product.variants?.firstOrNull { variant ->
            variant.images.isNotEmpty() && variant.images.first() == parsedUrl
        }?.id?.let { product.defaultProductVariantId = it }
    }

    private fun fillSmallImages(product: Product) {
        val colorValues = product.parametrs?.find { it.id == "color" }?.values ?: return
        colorValues.forEach {
            // Only values with neither a thumbnail nor a color swatch get the first extra image,
            // or the main image when there are none.
            if (it.smallImage.orEmpty().isEmpty() && it.color.orEmpty().isEmpty()) {
                it.smallImage = product.extraImages.firstOrNull() ?: product.image
            }
        }
    }
}
