/*
 * Carries the application context and config, plus a signal handler and tracer that must be
 * assigned before any read, or Kotlin throws.
 */
package com.lorsatro.sdk.sing

import android.content.Context
import com.lorsatro.sdk.sing.signal.SignalHandler
import com.lorsatro.sdk.sing.utils.SingTracer

class SingContext internal constructor(
    val applicationContext: Context,
    val config: SingConfig
) {
    lateinit var signalHandler: SignalHandler
    lateinit var tracer: SingTracer

    companion object {
        private const val TAG = "SingContext"
    }
}
