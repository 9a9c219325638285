/*
 * Joins the image-click, product-action and like-or-report callback interfaces into one type, so a
 * single object can implement all three.
 */
package store.panda.client.presentation.screens.products.adapter

import store.panda.client.presentation.screens.product.product.adapter.ImagePagerAdapter
import store.panda.client.presentation.screens.reviews.review.LikeOrReportListener

interface ProductsListener : ImagePagerAdapter.OnImageClickListener, ProductActionListener, LikeOrReportListener
