/*
 * A parent implements this to receive the confirmed delivery selection.
 */
package store.panda.client.presentation.screens.delivery

import store.panda.client.presentation.screens.delivery.model.DeliverySelection

interface DeliveryVariantListener {
    fun onDeliveryResult(deliverySelection: DeliverySelection)
}
