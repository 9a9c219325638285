/*
 * Wraps a plain text string as an adapter item tagged with the fixed value 2.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

class TextAdapterItem(text: String) : AdapterItem<String>(text, 2)
