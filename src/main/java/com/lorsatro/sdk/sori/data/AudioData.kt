/*
 * Carries bytes, how many of them are valid, and a timestamp.
 */
package com.lorsatro.sdk.sori.data

class AudioData(
    val data: ByteArray,
    val length: Int,
    val timestamps: Long = 0
)
