/*
 * Lists the signaling message kinds, from credentials and entering a room through offers,
 * candidates, subscribing, publishing and leaving, many with a matching response kind.
 */
package com.lorsatro.sdk.sing.signal.data

internal enum class MessageType {
    SERVICE,
    CREDENTIAL,
    CREDENTIAL_RESPONSE,
    ENTER,
    ENTER_RESPONSE,
    ROOM,
    ROOM_RESPONSE,
    ANSWER,
    OFFER,
    SUB, // 구독한다.
    CANDIDATE,
    CANDIDATE_RESPONSE,
    PUB_RESPONSE,
    SUB_RESPONSE,
    UNPUB,
    UNPUB_RESPONSE,
    LEAVE, // 퇴장한다.
    LEAVE_RESPONSE,
    ATTRIBUTE_RESPONSE,
    KEEP_ALIVE, // keep alive
    OP,
    OOP,
    MSG,
    EVENT,
    EXIT,
    UNKNOWN
}
