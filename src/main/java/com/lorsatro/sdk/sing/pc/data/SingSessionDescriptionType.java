/*
 * Names the two session description kinds, an offer and an answer.
 */
package com.lorsatro.sdk.sing.pc.data;

/**
 * SingSessionDescriptionType
 */
public enum SingSessionDescriptionType
{
    OFFER,
    ANSWER
}
