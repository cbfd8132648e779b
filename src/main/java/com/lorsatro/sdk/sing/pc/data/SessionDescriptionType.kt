/*
 * Two session description kinds: an offer or an answer.
 */
package com.lorsatro.sdk.sing.pc.data

enum class SessionDescriptionType {
    OFFER,
    ANSWER
}
