/*
 * Specializes DataWrapper to DiscountInfo as a concrete, non-generic class.
 */
package store.panda.client.data.model

class DiscountInfoList : DataWrapper<DiscountInfo>()
