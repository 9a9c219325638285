package store.panda.client.presentation.screens.product.product.adapter.items;

/**
 * Row item of the description header; the row shows the same content for every item, so it
 * carries no data.
 */
public class InventoryItem {
}
