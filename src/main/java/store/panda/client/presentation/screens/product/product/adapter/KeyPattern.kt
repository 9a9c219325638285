/*
 * Shared compiled pattern: key= followed by every character up to the next ampersand.
 */
package store.panda.client.presentation.screens.product.product.adapter

import java.util.regex.Pattern

val keyPattern: Pattern = Pattern.compile("key\\=([^&]+)")
