/*
 * Identifies a participant by user id and media stream id (msid).
 */
package com.lorsatro.sdk.sing.participant

data class ParticipantInfo(
    val userId: String,
    val msid: String
)
