package store.panda.client.presentation.screens.orders.order.view.model;

/**
 * List item without data.
 */
public class SpacerModel {
}
