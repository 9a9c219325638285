/*
 * Combines the banner, product, insertion and ProductsListener callbacks so one object implements
 * them.
 */
package store.panda.client.presentation.screens.products.adapter

interface ProductsAdapterListener : OnBannerClickListener, OnProductItemClickListener,
        OnInsertionWithProductsClickListener, OnInsertionItemClickListener, ProductsListener
