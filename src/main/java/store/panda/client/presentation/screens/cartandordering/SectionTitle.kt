/*
 * Holds the string resource id that the title holder is bound with.
 */
package store.panda.client.presentation.screens.cartandordering

class SectionTitle(val value: Int)
