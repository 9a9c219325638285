/*
 * Document row titled with the document's title, which carries the document as its action.
 */
package store.panda.client.presentation.screens.aboutapp

import store.panda.client.data.remote.model.Document

class DocumentInfo(document: Document) : AppInfo(TYPE_DOCUMENT, document.title, action = document as AppInfoAction)
