/*
 * Pairs a user id with a Double audio level reading.
 */
package com.lorsatro.sdk.sing.data

data class AudioLevel(val userId: String, val audioLevel: Double)
