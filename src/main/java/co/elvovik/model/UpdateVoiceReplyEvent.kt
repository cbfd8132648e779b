/*
 * Event carrying a status, a spoon item and its voice replies.
 */
package co.elvovik.model

class UpdateVoiceReplyEvent(
    val status: Int,
    val spoonItem: SpoonItem,
    val replyContainer: List<VoiceReplyItem>
)
