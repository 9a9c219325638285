/*
 * Maps ISO currency codes to display symbols and returns null for codes not in the table.
 */
package store.panda.client.domain.interactor

import android.os.Build

class CurrencySymbols {

    private val symbols = hashMapOf(
            "EUR" to "€",
            "KRW" to "\uFFE6",
            "MNT" to "₮",
            "UAH" to "₴",
            "KZT" to "₸",
            "RUB" to "₽",
            "INR" to "₹",
            "TRY" to "₺",
            "AZN" to "₼",
            "ILS" to "₪",
            "VND" to "₫",
            "LAK" to "₭",
            "SVC" to "₡",
            "PYG" to "₲",
            "USD" to "$",
            "GBP" to "£",
            "JPY" to "¥",
            "CNY" to "圓",
            "GEL" to "₾"
    )

    init {
        // Below API level 21 (Lollipop), the RUB and GEL entries are replaced with other strings;
        // for GEL the code itself is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            symbols["RUB"] = "\u0420"
            symbols["GEL"] = "GEL"
        }
    }

    fun getCurrencySymbol(currencyCode: String): String? {
        // The lookup is exact and case-sensitive, so "usd" returns null.
        return symbols[currencyCode]
    }

}
