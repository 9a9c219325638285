/*
 * A section heading row whose content is a string resource id.
 */
package store.panda.client.presentation.screens.cartandordering

class TitleRow(content: Int) : CartListItem<Int>(content, CartAdapter.TITLE)
