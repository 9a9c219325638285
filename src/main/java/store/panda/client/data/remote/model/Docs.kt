package store.panda.client.data.remote.model

/**
 * The app's legal documents as the server lists them.
 */
data class Docs(val docs: List<Document>)
