/*
 * Marker entity with no fields, tagged with the change-review-info type constant.
 */
package store.panda.client.presentation.screens.reviews.common

class ChangeReviewInfoEntity : ViewEntity(TYPE_CHANGE_REVIEW_INFO)
