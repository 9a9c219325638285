package store.panda.client.data.model

/**
 * One row of the diagnostic screen: a title and its value. type 1 marks the push token row and
 * type 2 the split-number row; every other row is 0.
 */
data class DiagnosticItem @JvmOverloads constructor(
        val title: String,
        var value: String?,
        val type: Int = 0
)
