/*
 * Mutable pair of a user id and that user's mute state.
 */
package com.lorsatro.sdk.sing.data

data class Mute (var userId:String, var isMuted:Boolean)
