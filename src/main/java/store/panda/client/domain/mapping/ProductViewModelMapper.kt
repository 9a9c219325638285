/*
 * Builds product screen state and changes the given Product while doing so. It first sets the
 * default variant id, either from productParams.email or by matching productParams.phone against
 * variant images. It then fills empty color swatches and builds the screen models from a
 * value-to-variant index. Last, it copies the default variant's first inventory and first shipment
 * id into the result.
 */
package store.panda.client.domain.mapping

import android.text.TextUtils
import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductVariant
import store.panda.client.presentation.contract.ContactInfo
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel

class ProductViewModelMapper : Mapper<ProductDataModel, ProductViewModel>() {

    override fun map(value: ProductDataModel): ProductViewModel {
        val productViewModel = ProductViewModel(value.featuredReviews, value.reviews)

        // A non-empty email value is used as the default variant id directly. Only when it is
        // empty is the phone value matched, and that match may leave the id unchanged.
        if (!TextUtils.isEmpty(value.productParams.email)) {
            value.product.defaultProductVariantId = value.productParams.email
        } else {
            selectVariantByImage(value.product, value.productParams.phone)
        }

        // The variant whose id equals defaultProductVariantId is chosen. Otherwise the first
        // variant is used, and with no variants the result stays null.
        var defaultProductVariant: ProductVariant? = null
        if ((value.product.variants ?: emptyList()).isNotEmpty()) {
            defaultProductVariant = value.product.variants!![0]
        }

        defaultProductVariant = (value.product.variants ?: emptyList())
                .find { it.id == value.product.defaultProductVariantId } ?: defaultProductVariant
        setColorGroupImages(value.product)

        setScreenModels(value.product, value.productParams, productViewModel)

        defaultProductVariant?.let {
            // Requires the chosen variant to have at least one inventory. inventoryId keeps its
            // default when that inventory has no shipments.
            productViewModel.inventory = it.inventories[0]
            if (it.inventories[0].shipments.isNotEmpty()) {
                productViewModel.inventoryId = it.inventories[0].shipments[0].id
            }
        }

        return productViewModel
    }

    /**
     * The index is filled from the declared parameters first, so each declared value has a set
     * even if no variant uses it. Values that only variants carry are skipped by the null-safe
     * lookup.
     */
    private fun setScreenModels(product: Product, productParams: ContactInfo, productViewModel: ProductViewModel) {
        // group id -> value id -> ids of the variants having that value
        val parametrs = HashMap<String, HashMap<String, HashSet<String>>>()
        product.parametrs?.forEach { parametr ->
            parametr.values.forEach { value ->
                if (!parametrs.containsKey(parametr.id)) {
                    parametrs.put(parametr.id, HashMap())
                }
                parametrs[parametr.id]?.apply {
                    if (!containsKey(value.id)) {
                        put(value.id, HashSet())
                    }
                }
            }
        }

        var activeVariant: ProductVariant? = null
        val variants = product.variants
        // If the product is sold out or has no variants, every set stays empty and activeVariant
        // stays null. Otherwise the variant matching the default id is active, or the first one,
        // so with variants A and B and default id B, B is active.
        if ((variants ?: emptyList()).isNotEmpty() && !product.isSoldOut) {
            activeVariant = variants?.get(0)
            (variants ?: emptyList()).forEach { variant ->
                if (product.defaultProductVariantId == variant.id) {
                    activeVariant = variant
                }
                variant.parameters.forEach { parameter ->
                    parameter.values.forEach { value ->
                        parametrs[parameter.id]?.get(value.id)?.add(variant.id)
                    }
                }
            }
        }

        val isAvailable = if ((variants ?: emptyList()).isNotEmpty() && !product.isSoldOut) true else false

        productViewModel.screenModel = ProductScreenModel(product, parametrs, activeVariant, isAvailable)
        productViewModel.productVariantStateModel = ProductVariantStateModel(productParams, activeVariant)

    }

    private fun selectVariantByImage(product: Product, phone: String?) {
        if (TextUtils.isEmpty(phone)) {
            return
        }
        // When an '&h=' comes after the first '&w=', everything from that '&w=' to the end is
        // replaced. So 'a?&w=200&h=300&q=9' becomes 'a?&w=&h='. The first variant whose first
        // image equals the result becomes the default.
        val smallPhone = phone?.replace("&w=.*&h=.*".toRegex(), "&w=&h=")
        (product.variants ?: emptyList()).forEach { variant ->
            if (variant.images.isNotEmpty() && variant.images[0] == smallPhone) {
                product.defaultProductVariantId = variant.id
                return
            }
        }
    }


    /**
     * Only the "color" group is changed. A value with neither smallImage nor color gets the first
     * extra image, or the main image when there are no extra images.
     */
    private fun setColorGroupImages(product: Product) {
        product.parametrs?.firstOrNull { it.id == "color" }?.run {
            values.forEach { value ->
                if (TextUtils.isEmpty(value.smallImage) && TextUtils.isEmpty(value.color)) {
                    if (product.extraImages.isNotEmpty()) {
                        value.smallImage = product.extraImages[0]
                    } else {
                        value.smallImage = product.image
                    }
                }
            }
        }
    }

}
