/*
 * Holds an hourly promo with seconds left; initSinceVariable stamps the current time in whole
 * seconds.
 */
package store.panda.client.data.model

data class ProductsOfAnHour(
        val promoId: String,
        val title: String,
        val secondsLeft: Long,
        val list: List <ProductSummary>,
        var initSince: Long
) {
    fun initSinceVariable() {
        initSince = System.currentTimeMillis()/1000
    }
}
