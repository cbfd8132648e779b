package uistate

/** What the signature-cast card shows: the cast's title and cover, the viewer's mute choice and like. */
data class SignatureCastUiState(
    val contents: String,
    val thumbnailUrl: String,
    val mute: Boolean,
    val like: Boolean
)
