/*
 * Carries one Review plus two display flags, isSetMaxLines and isMineReview, as a list item with
 * index 3.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Review

data class ProductFeedbackEntity(val review: Review,
                                 val isSetMaxLines: Boolean,
                                 val isMineReview: Boolean
) : ItemIndex(3)
