/*
 * Drives the product screen's RecyclerView. It keeps a flat list of row entities, and each entity
 * carries its own view type. The list is rebuilt from the screen model, the variant selection
 * state, the featured reviews and the similar products, and each type binds to one view holder
 * class. updateModel must come first: until it has set both the product and the state,
 * applyDeliveryChoice, selectValueById, updateExpiredPromo and onValueChanged do nothing, and
 * setSimilarProducts only stores its list. A variant change runs through onValueChanged, which
 * mutates the state, lets the VariantSelector recompute it and rebuilds every row, while filter
 * changes, replaceReview and updateExpiredPromo patch rows in place.
 */
package store.panda.client.presentation.screens.product.product.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.WarehouseStock as Inventory
import store.panda.client.data.model.ProductParameterValue as ParameterValue
import store.panda.client.data.model.ProductParameter
import store.panda.client.data.model.FeaturedReviews
import store.panda.client.data.model.ProductSummary
import store.panda.client.data.model.Review
import store.panda.client.data.remote.response.ReviewFilter
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager
import store.panda.client.domain.mapping.ProductViewModel
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductDeliveryButtonsViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductDeliveryTimeInfoViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductDescriptionViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductFeaturedFeedBackHeaderViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ReviewsSelectionListener
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductEmptyViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductFeedbackViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductGuaranteeButtonViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductMoreFeedbackViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductRatingViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductShopViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductSimilarViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductTitleViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductTitleWithoutImagesViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductVariantInfoListener
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductVariantViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductVariantsTitleViewHolder
import store.panda.client.presentation.screens.product.product.adapter.holder.VideoReviewListener
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductVideoReviewViewHolder
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.products.adapter.ProductViewHolderFactory
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener

/**
 * The view holder factory goes only to the similar-products row, and the review analytics manager
 * goes only to feedback rows. The VariantSelector is told to refresh on each new model, to prune
 * after a value is picked, and to recompute state before rows are rebuilt.
 */
class ProductAdapter(
    private val productViewFactory: ProductViewHolderFactory,
    private val eventsListener: EventsListener,
    private var reviewAnalyticsManager: ReviewAnalyticsManager,
    private val variantAdapterManager: VariantSelector
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    VariantSelectListener,
    ReviewsSelectionListener {

    /**
     * Positions and view types are both read from this list. Each entry's index must be
     * one of the VIEW_ constants below, or onCreateViewHolder throws.
     */
    private val items: MutableList<ItemIndex> = ArrayList()
    /**
     * Kept across rebuilds. It is stored even before updateModel so that a later rebuild can show
     * it, and an empty list adds no row.
     */
    private var similarProducts: List<ProductSummary>? = null
    /**
     * Null until the first rebuild with reviews takes it from the first featured block. After that
     * only onFilterSelected replaces it. The featured header receives it on every bind.
     */
    private var reviewFilter: ReviewFilter? = null
    /**
     * Featured review blocks from the last model. Only the first block's reviews become rows.
     */
    private var review: List<FeaturedReviews>? = null
    /**
     * Set only by updateModel. Every public entry point checks it together with productState
     * before touching rows.
     */
    var product: ProductScreenModel? = null
        private set
    /**
     * onValueChanged and applyDeliveryChoice mutate this object in place. It is the same object
     * taken from the ProductViewModel, not a copy.
     */
    var productState: ProductVariantStateModel? = null
        private set

    override fun getItemViewType(position: Int) : Int {
        // The row's own index field is the view type, so a row and its holder stay paired as long
        // as each entity class reports the constant its holder expects.
        return items[position].index
    }

    /**
     * eventsListener is handed to every row that reports back to the screen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Delivery buttons, description and guarantee all inflate the same button block layout and
        // differ only in their holder. The variant group and featured header holders receive the
        // adapter itself, which implements VariantSelectListener and ReviewsSelectionListener.
        return when(viewType) {
            VIEW_PRODUCT_TITLE -> ProductTitleViewHolder(layoutInflater.inflate(R.layout.item_product_title_v2, parent, false), eventsListener)

            VIEW_PRODUCT_TITLE_WITHOUT_IMAGES -> ProductTitleWithoutImagesViewHolder(layoutInflater.inflate(R.layout.item_product_title_without_images_v2, parent, false), eventsListener)

            VIEW_PRODUCT_DELIVERY_BUTTONS -> ProductDeliveryButtonsViewHolder(layoutInflater.inflate(R.layout.item_product_buttons_block_v2, parent, false), eventsListener)

            VIEW_PRODUCT_VARIANTS_TITLES -> ProductVariantsTitleViewHolder(layoutInflater.inflate(R.layout.item_product_variants_title, parent, false))

            VIEW_PRODUCT_DELIVERY_TIME_INFO -> ProductDeliveryTimeInfoViewHolder(layoutInflater.inflate(R.layout.item_delivery_time_info, parent, false))

            VIEW_PRODUCT_SHOP -> ProductShopViewHolder(layoutInflater.inflate(R.layout.item_product_shop_v2, parent, false), eventsListener)

            VIEW_PRODUCT_FEEDBACK_HEADER -> ProductEmptyViewHolder(layoutInflater.inflate(R.layout.item_feedback_header, parent, false))

            VIEW_PRODUCT_FEEDBACK -> ProductFeedbackViewHolder(layoutInflater.inflate(R.layout.item_review, parent, false), eventsListener, reviewAnalyticsManager)

            VIEW_PRODUCT_VARIANT_GROUP -> ProductVariantViewHolder(layoutInflater.inflate(R.layout.item_variant_group_v2, parent, false), this, eventsListener)

            VIEW_PRODUCT_FEEDBACK_MORE -> ProductMoreFeedbackViewHolder(layoutInflater.inflate(R.layout.footer_product_info, parent, false), eventsListener)

            VIEW_PRODUCT_SIMILAR -> ProductSimilarViewHolder(layoutInflater.inflate(R.layout.item_similar_products_v2, parent, false), productViewFactory, eventsListener)

            VIEW_PRODUCT_DESCRIPTION -> ProductDescriptionViewHolder(layoutInflater.inflate(R.layout.item_product_buttons_block_v2, parent, false), eventsListener)

            VIEW_PRODUCT_GUARANTEE_BUTTON -> ProductGuaranteeButtonViewHolder(layoutInflater.inflate(R.layout.item_product_buttons_block_v2, parent, false), eventsListener)

            VIEW_PRODUCT_RATING -> ProductRatingViewHolder(layoutInflater.inflate(R.layout.item_product_rating, parent, false))

            VIEW_PRODUCT_FEATURED_FEEDBACK_HEADER -> ProductFeaturedFeedBackHeaderViewHolder(layoutInflater.inflate(R.layout.item_featured_feedback_header, parent, false), this)

            VIEW_PRODUCT_VIDEO_REVIEW -> ProductVideoReviewViewHolder(layoutInflater.inflate(R.layout.item_product_video_review, parent, false), eventsListener)

            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each branch casts both the holder and the row, so a row whose index doesn't match its
        // class fails here with ClassCastException. The feedback header type pairs an empty holder
        // with ProductLoadingEntity. The featured header also gets the current reviewFilter, so a
        // rebind reflects the latest filter.
        when (getItemViewType(position)) {
            VIEW_PRODUCT_TITLE -> (holder as ProductTitleViewHolder).bind(item as ProductTitleEntity)

            VIEW_PRODUCT_TITLE_WITHOUT_IMAGES -> (holder as ProductTitleWithoutImagesViewHolder).bind(item as ProductTitleWithoutImagesEntity)

            VIEW_PRODUCT_DELIVERY_BUTTONS -> (holder as ProductDeliveryButtonsViewHolder).bind(item as ProductDeliveryButtonsEntity)

            VIEW_PRODUCT_VARIANTS_TITLES -> (holder as ProductVariantsTitleViewHolder).bind(item as ProductVariantsTitleEntity)

            VIEW_PRODUCT_DELIVERY_TIME_INFO -> (holder as ProductDeliveryTimeInfoViewHolder).bind(item as ProductDeliveryTimeInfoEntity)

            VIEW_PRODUCT_SHOP -> (holder as ProductShopViewHolder).bind(item as ProductShopEntity)

            VIEW_PRODUCT_FEEDBACK -> (holder as ProductFeedbackViewHolder).bind(item as ProductFeedbackEntity)

            VIEW_PRODUCT_FEEDBACK_HEADER -> (holder as ProductEmptyViewHolder).bind(item as ProductLoadingEntity)

            VIEW_PRODUCT_VARIANT_GROUP -> (holder as ProductVariantViewHolder).bind(item as ProductVariantsEntity)

            VIEW_PRODUCT_FEEDBACK_MORE -> (holder as ProductMoreFeedbackViewHolder).bind(item as ProductMoreFeedbackEntity)

            VIEW_PRODUCT_SIMILAR -> (holder as ProductSimilarViewHolder).bind(item as ProductSimilarEntity)

            VIEW_PRODUCT_DESCRIPTION -> (holder as ProductDescriptionViewHolder).bind(item as ProductPlaceholderEntity)

            VIEW_PRODUCT_GUARANTEE_BUTTON -> (holder as ProductGuaranteeButtonViewHolder).bind(item as ProductGuaranteeEntity)

            VIEW_PRODUCT_RATING -> (holder as ProductRatingViewHolder).bind(item as ProductRatingViewEntity)

            VIEW_PRODUCT_FEATURED_FEEDBACK_HEADER -> (holder as ProductFeaturedFeedBackHeaderViewHolder).bind(item as ProductFeaturedFeedbackHeaderEntity, reviewFilter)

            VIEW_PRODUCT_VIDEO_REVIEW -> (holder as ProductVideoReviewViewHolder).bind(item as ProductVideoReviewEntity)

            else -> Unit
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Product, state and featured reviews are stored first. Only when both product and state are
     * non-null does the VariantSelector refresh and every row get rebuilt. Similar products and
     * the review filter from earlier calls are kept.
     */
    fun updateModel(model: ProductViewModel) {
        this.product = model.screenModel
        this.productState = model.productVariantStateModel

        this.review = model.featuredReviews

        product?.let { productVal ->
            productState?.let { productStateVal ->
                variantAdapterManager.refresh(productVal, productStateVal, eventsListener)
                rebuildItems(productVal, productStateVal)
            }
        }
    }

    fun replaceReview(newReview: Review) {
        val itemCount = items.size
        for (i in 0 until itemCount) {
            val reviewId = newReview.id
            // Compares the new review's id with each row's review id and stops at the first match.
            // That row gets a fresh entity with the same two flags rebuildItems uses, and only its
            // position is notified; no match leaves the list untouched.
            if (reviewId == (items[i] as? ProductFeedbackEntity)?.review?.id) {
                items[i] = ProductFeedbackEntity(newReview, true, false)
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Stores the delivery id and stock group on the state, then rebuilds. A null inventory drops
     * the delivery buttons row, and the title's points fall back to the product's own values.
     */
    fun applyDeliveryChoice(inventory: Inventory?, deliveryChoice: String?) {
        product?.let { productVal ->
            productState?.let { productStateVal ->
                productStateVal.selectedDeliveryInfoId = deliveryChoice
                productStateVal.selectedInventoryGroup = inventory
                rebuildItems(productVal, productStateVal)
            }
        }
    }

    /**
     * Stored before the null checks, so calling this ahead of updateModel still shows the list on
     * the first rebuild.
     */
    fun setSimilarProducts(similarProducts: List<ProductSummary>) {
        this.similarProducts = similarProducts
        product?.let { productVal ->
            productState?.let { productStateVal ->
                rebuildItems(productVal, productStateVal)
            }
        }
    }

    /**
     * Finds the first parameter value whose id equals the given id and selects it through
     * onValueChanged, exactly like a tap, then returns. A product with null parameters, or no
     * matching value, changes nothing.
     */
    fun selectValueById(id: String) {
        product?.let { productVal ->
            for (productParameter in productVal.product.parametrs ?: ArrayList<ProductParameter>()) {
                for (productParameterValue in productParameter.values) {
                    if (TextUtils.equals(id, productParameterValue.id)) {
                        onValueChanged(productParameter.id, productParameterValue, true)
                        return
                    }
                }
            }
        }
    }

    /**
     * Only the title row is refreshed, and only when the product has an expired promo and the first
     * row is a ProductTitleEntity; any other first row is left as it is. The parameters that row
     * already shows are kept instead of the state's.
     */
    fun updateExpiredPromo() {
        product?.let { productVal ->
            productState?.let { productStateVal ->
                if (productVal.product.expiredPromo != null) {
                    var productDetailsParams = productStateVal.params
                    if (items.size > 0 && items[0] is ProductTitleEntity) {
                        val title = items[0] as ProductTitleEntity
                        productDetailsParams = title.productParams
                        items[0] = ProductTitleEntity(productVal.product, productDetailsParams)
                        notifyItemChanged(0)
                    }
                }
            }
        }
    }

    /**
     * Example: 2 selected groups out of 2 parameters gives true, and 1 of 2 gives false. When the
     * product's parameters are null, a count is compared with null, which yields false.
     */
    private fun hasSameParameterCount(): Boolean {
        return productState?.selectedVariantsIds?.size == product?.product?.parametrs?.size
    }

    override fun onValueChanged(groupId: String, productParameterValue: ParameterValue, parameterValueState: Boolean) {
        product?.let { productVal ->
            productState?.let { productStateVal ->
                if (parameterValueState.not()) {
                    productStateVal.selectedVariantsIds.remove(groupId)
                    productStateVal.selectedVariantsNames.remove(groupId)
                } else {
                    productStateVal.selectedVariantsIds[groupId] = productParameterValue.id
                    productStateVal.selectedVariantsNames[groupId] = productParameterValue.title

                    variantAdapterManager.pruneSelection(productVal, productStateVal, groupId, productParameterValue.id)
                }

                // The bottom buttons are enabled only once every parameter group has a value.
                eventsListener.setBottomButtonsEnabled(hasSameParameterCount())

                // The selector state is refreshed before the rows are rebuilt, because
                // rebuildItems reads blockedIds and productVariant from the state.
                variantAdapterManager.refreshState(productVal, productStateVal, eventsListener)

                // rebuild
                rebuildItems(productVal, productStateVal)

                // Runs after the rebuild. The params take the resolved variant's icon, which is
                // null when no variant resolved, before the listener hears whether this was a
                // select or a deselect.
                productStateVal.params.phone = productStateVal.productVariant?.icon
                eventsListener.onProductParamsSelected(productStateVal.params, parameterValueState)
                // Clearing the last selection reports the bare product again through
                // onProductLoaded.
                if (productStateVal.selectedVariantsIds.isEmpty()) {
                    eventsListener.onProductLoaded(productVal.product)
                }
            }
        }
    }

    /**
     * Builds a new list in fixed order and swaps it in with a full notifyDataSetChanged. Rows
     * patched earlier by replaceReview, updateExpiredPromo or onFilterSelected are lost, but the
     * stored reviewFilter survives.
     */
    private fun rebuildItems(productScreenModel: ProductScreenModel, productStateModel: ProductVariantStateModel) {
        val product = productScreenModel.product
        val inventory = productStateModel.selectedInventoryGroup
        val productItems = mutableListOf<ItemIndex>()

        // When present, the delivery time info is the very first row.
        product.deliveryTimeInfo?.let {
            productItems.add(ProductDeliveryTimeInfoEntity(it))
        }

        // The rating row needs both the delivery and the description rating. The flag passed to
        // the title row is true exactly when that row is absent.
        val isRatingAvailable = product.raitingOfDelivery != null && product.raitingOfDescription != null

        // Takes the first non-null of: stock group discount points, stock group points, product
        // min discount points, product min points. Example: no stock group and null min discount
        // points gives product.minPoints. If all four are null, the price passed is 0f.
        val minPoints = inventory?.discountPoints ?: inventory?.points ?: product.minDiscountPoints ?: product.minPoints
        productItems.add(ProductTitleWithoutImagesEntity(product, productStateModel.params, !isRatingAvailable, minPoints?.price ?: 0f, productScreenModel.enablePayments))

        if (isRatingAvailable) {
            productItems.add(ProductRatingViewEntity(product))
        }

        product.parametrs?.let {
            for (parameter in it) {
                // One row per parameter, carrying the selected name and id (or empty strings) and
                // that group's blocked ids from the state. Every row starts in the DISABLED
                // variant state.
                productItems.add(ProductVariantsEntity(parameter, productStateModel.selectedVariantsNames[parameter.id] ?: "", productStateModel.selectedVariantsIds[parameter.id] ?: "", productStateModel.blockedIds[parameter.id], ProductVariantsEntity.VariantState.DISABLED))
            }
        }

        // The description row is always added.
        productItems.add(ProductPlaceholderEntity())
        if (productScreenModel.enablePayments) {
            // Delivery buttons also need payments enabled, a stock group and a resolved variant.
            // The guarantee row needs only payments enabled.
            if (inventory != null && productStateModel.productVariant != null) {
                productItems.add(ProductDeliveryButtonsEntity(inventory, productStateModel.selectedDeliveryInfoId))
            }
            productItems.add(ProductGuaranteeEntity(product))
        }

        // Only the first video review gets a row; a null or empty list adds none.
        product.videoReview?.firstOrNull()?.let {
            productItems.add(ProductVideoReviewEntity(it, product.id))
        }

        productItems.add(ProductShopEntity(product))

        review?.let { review ->
            if (review.isNotEmpty()) {
                // The filter and the transition event are taken from the first block only once.
                // Later rebuilds keep whatever filter onFilterSelected set.
                if (reviewFilter == null) {
                    reviewFilter = review.first().filter

                    Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_REVIEW_SECTION, AnalyticsParameter("type", reviewFilter?.id))
                }
                productItems.add(ProductFeaturedFeedbackHeaderEntity(review))
                // Only the first block's reviews are shown on a rebuild, even if a filter has
                // since been selected.
                productItems.addAll(review.first().reviews.map { ProductFeedbackEntity(it, true, false) })
                // The more row appears only when reviewsCount exceeds REVIEWS_MINIMUM: 6 adds it,
                // 5 doesn't.
                if (product.reviewsCount > REVIEWS_MINIMUM) {
                    productItems.add(ProductMoreFeedbackEntity(product.reviewsCount))
                }
            }
        }

        similarProducts?.let { similarProducts ->
            if (similarProducts.isNotEmpty()) {
                productItems.add(ProductSimilarEntity(similarProducts, product.id))
            }
        }

        // The old rows are dropped only after the whole new list is built.
        items.clear()
        items.addAll(productItems)
        notifyDataSetChanged()
    }

    override fun onFilterSelected(filter: ReviewFilter, reviews: List<Review>) {
        reviewFilter = filter
        // New reviews replace the shown ones, or go right after the feedback header if none are shown
        var firstIndex = items.indexOfFirst { it.index == VIEW_PRODUCT_FEEDBACK }
        if (firstIndex == -1) {
            firstIndex = items.indexOfFirst { it.index == VIEW_PRODUCT_FEATURED_FEEDBACK_HEADER }
            if (firstIndex > -1) {
                firstIndex++
            }
        }

        // Everything from the first to the last feedback row is treated as one block, so any row
        // lying between them is removed too.
        val lastIndex = items.indexOfLast { it.index == VIEW_PRODUCT_FEEDBACK }

        // With neither feedback rows nor a header, the list is untouched, but the filter is still
        // stored and the event still tracked.
        if (firstIndex > -1) {

            if ((lastIndex > -1) && (lastIndex >= firstIndex)) {
                // Removal runs backwards so that lower indices stay valid. Example: feedback rows
                // at 10..12 removes 12, 11 and 10, reports 3 removed from 10, then inserts the new
                // reviews at 10.
                for (i in lastIndex downTo (firstIndex)) {
                    items.removeAt(i)
                }
                notifyItemRangeRemoved(firstIndex, lastIndex - firstIndex + 1)
            }

            items.addAll(firstIndex, reviews.map { ProductFeedbackEntity(it, true, false) })
            // An empty reviews list inserts nothing and reports a zero-size range.
            notifyItemRangeInserted(firstIndex, reviews.size)
        }

        // Tracked on every filter change, in addition to the single event sent when rebuildItems
        // first sets the filter.
        Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_REVIEW_SECTION, AnalyticsParameter("type", reviewFilter?.id))
    }

    /**
     * These values must be distinct, because the same number tags a row and selects its holder.
     */
    companion object {
        private const val VIEW_PRODUCT_TITLE = 0
        private const val VIEW_PRODUCT_DELIVERY_BUTTONS = 1
        private const val VIEW_PRODUCT_SHOP = 2
        private const val VIEW_PRODUCT_FEEDBACK = 3
        private const val VIEW_PRODUCT_SIMILAR = 4
        private const val VIEW_PRODUCT_FEEDBACK_MORE = 5
        private const val VIEW_PRODUCT_FEEDBACK_HEADER = 7
        private const val VIEW_PRODUCT_VARIANT_GROUP = 8
        private const val VIEW_PRODUCT_TITLE_WITHOUT_IMAGES = 10
        private const val VIEW_PRODUCT_DESCRIPTION = 11
        private const val VIEW_PRODUCT_DELIVERY_TIME_INFO = 13
        private const val VIEW_PRODUCT_RATING = 14
        private const val VIEW_PRODUCT_GUARANTEE_BUTTON = 15
        private const val VIEW_PRODUCT_VARIANTS_TITLES = 16
        private const val VIEW_PRODUCT_VIDEO_REVIEW = 17
        private const val VIEW_PRODUCT_FEATURED_FEEDBACK_HEADER = 18

        /**
         * rebuildItems compares reviewsCount against this value with a strict greater-than.
         */
        private const val REVIEWS_MINIMUM = 5
    }

    /**
     * Receives taps on the description header row.
     */
    interface ActionListener {
        fun onDescriptionClicked()
    }

}
