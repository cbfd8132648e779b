/*
 * Runs each 16-bit sample buffer through a second-order recursive filter and reports the filtered
 * RMS and held peak in decibels, floored at 0. Call process before the dB getters; it returns the
 * meter so calls can chain, and all public methods share one lock.
 */
package co.elvovik.view

import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.sqrt

class AudioLevelMeter {
  companion object {
    private val LN_10 = ln(10.0)
    /**
     * Works out to 20·log10(32767), about 90.3 dB.
     */
    private val MAX_LEVEL_DB = 0.0.coerceAtLeast(20.0 * ln(Short.MAX_VALUE.toDouble()) / LN_10)
  }

  private var rms = 0.0
  private var meanAbs = 0.0
  private var peak = 0.0
  private val peakHoldMs = 1000
  private var peakTimeMillis = System.currentTimeMillis()

  private val biquadA1 = -1.9556f
  private val biquadA2 = 0.9565f
  private val biquadB0 = 0.978f
  private val biquadB1 = -1.9561f
  private val biquadB2 = 0.978f

  @Synchronized
  fun process(samples: ShortArray): AudioLevelMeter {
    meanAbs = 0.0
    var sumSquares = 0.0
    var data = 0.0
    var yn_1 = 0.0
    var yn_2 = 0.0
    var i = 0
    for (x in samples) {
      val xn_1 = if (i > 0) samples[i - 1].toDouble() else 0.0
      val xn_2 = if (i > 1) samples[i - 2].toDouble() else 0.0
      yn_2 = yn_1
      yn_1 = data
      // Filter history restarts at zero on each call, so no output carries over between buffers.
      data = biquadB0 * x + biquadB1 * xn_1 + biquadB2 * xn_2 - biquadA1 * yn_1 - biquadA2 * yn_2
      val abs = abs(data)
      val now = System.currentTimeMillis()
      sumSquares += abs * abs
      meanAbs += abs
      if (abs > peak) {
        peak = abs
      } else if (now - peakTimeMillis > peakHoldMs) {
        peak = abs
        peakTimeMillis = now
      }
      i++
    }
    // An empty buffer makes this NaN, which getRmsDb then reports as 0.
    rms = sqrt(sumSquares / samples.size.toDouble())
    meanAbs /= samples.size.toDouble()
    return this
  }

  @Synchronized
  fun getMaxLevelDb(): Double {
    return MAX_LEVEL_DB
  }

  @Synchronized
  fun getPeakDb(): Double {
    return 0.0.coerceAtLeast(20.0 * ln(peak) / LN_10)
  }

  @Synchronized
  fun getRmsDb(): Double {
    return 0.0.coerceAtLeast(20.0 * ln(rms) / LN_10)
  }
}
