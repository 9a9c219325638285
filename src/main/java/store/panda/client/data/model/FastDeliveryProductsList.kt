/*
 * Specializes DataWrapper to FastDeliveryProducts as a concrete, non-generic class.
 */
package store.panda.client.data.model

class FastDeliveryProductsList : DataWrapper<FastDeliveryProducts>()
