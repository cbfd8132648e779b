/*
 * Four on/off switches for capture-side audio processing, each true when omitted.
 */
package com.lorsatro.sdk.sing.data

data class AudioFilter(val acousticEchoCanceler: Boolean = true,
                       val autoGainController: Boolean = true,
                       val noiseSuppressor: Boolean = true,
                       val highpassFilter: Boolean = true)
