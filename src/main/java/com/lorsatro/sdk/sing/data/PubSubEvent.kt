/*
 * Models publish, subscribe and listener join or leave events as a closed set of data classes,
 * each carrying a mutable user id and owner flag, so a when over them can be exhaustive.
 */
package com.lorsatro.sdk.sing.data

sealed class PubSubEvent private constructor(
    open var userId: String,
    open var isOwner: Boolean
) {
    data class Published(override var userId: String, override var isOwner: Boolean) : PubSubEvent(userId, isOwner)
    data class Subscribed(override var userId: String, override var isOwner: Boolean) : PubSubEvent(userId, isOwner)
    data class Unpublished(override var userId: String, override var isOwner: Boolean) : PubSubEvent(userId, isOwner)
    data class Unsubscribed(override var userId: String, override var isOwner: Boolean) : PubSubEvent(userId, isOwner)

    /**
     * Listener events default isOwner to false, so they can be built from a user id alone.
     */
    data class ListenerJoined(override var userId: String, override var isOwner: Boolean = false) : PubSubEvent(userId, isOwner)
    data class ListenerLeft(override var userId: String, override var isOwner: Boolean = false) : PubSubEvent(userId, isOwner)
}
