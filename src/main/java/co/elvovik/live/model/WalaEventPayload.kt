/*
 * Event payload in which every field has a default, so any subset can be set; ids and sizes
 * default to -1, texts to empty, flags to false.
 */
package co.elvovik.live.model

data class WalaEventPayload(
    val targetUser: WalaUser? = null,
    val generatorId: Int = -1,
    val isRestriction: Boolean = false,
    val isFreeze: Boolean = false,
    val message: String = "",
    val generator: WalaUser? = null,
    val items: List<WalaItem>? = null,
    val bulkSize: Int = -1,
    val reason: String = "",
    val isSuccess: Boolean = false,
    val error: WalaError? = null,
    val status: String = "",
    val cause: String = "",
    val isCalling: Boolean = false
)
