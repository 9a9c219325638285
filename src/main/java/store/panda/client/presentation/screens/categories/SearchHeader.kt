/*
 * Holds a header title and an optional button that defaults to null.
 */
package store.panda.client.presentation.screens.categories

import store.panda.client.data.model.OptionalButton

data class SearchHeader(val title: String, val button: OptionalButton? = null)
