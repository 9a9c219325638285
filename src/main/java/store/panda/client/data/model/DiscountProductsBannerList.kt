/*
 * Specializes DataWrapper to DiscountProductsBanner as a concrete, non-generic class.
 */
package store.panda.client.data.model

class DiscountProductsBannerList : DataWrapper<DiscountProductsBanner>()
