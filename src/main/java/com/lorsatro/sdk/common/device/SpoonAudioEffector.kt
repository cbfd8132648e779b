/*
 * Wraps a native audio effect processor: a Builder asks native code for an instance, `effect` runs
 * byte buffers through it, and setters choose an effect mode and its parameters. The chosen mode
 * is also kept as an Int on the Kotlin side, so reads go through `getCurrentEffectMode` without
 * asking native code. Parameter setters check ranges in Kotlin and only call native code when
 * every value passes; otherwise they log and drop the whole call. Reading parameters goes the
 * other way: native code returns a string map, which is parsed into doubles per mode.
 */
package com.lorsatro.sdk.common.device

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.common.utils.CalledByNative

class SpoonAudioEffector {
    /**
     * Kotlin copy of the last mode sent to native code, stored as the raw Int so
     * `setEffectMode(Int)` can hold values outside the enum; it starts at 0, read back as
     * SpoonEffectModeNo.
     */
    private var effectMode = 0

    /**
     * Each `value` is the Int passed to `nativeSetEffectMode` and matched by
     * `getCurrentEffectMode`, so changing a number here also needs the matching branch there.
     */
    enum class SpoonEffectMode(val value: Int) {
        SpoonEffectModeNo(0),
        SpoonEffectModeEcho(1),
        SpoonEffectModeChorus(2),
        SpoonEffectModeReverb(3),
        SpoonEffectModeDelay(4),
        SpoonEffectModePitchShift(5),
        SpoonEffectModeDenoise(6),
        SpoonEffectModeRobot(7),
        SpoonEffectModeEqualizer(8),
        SpoonEffectModeCompressor(9),
    }

    /**
     * Lets other code hand out an effector through the companion's static `spoonEffector` slot;
     * the result may be null.
     */
    interface SpoonEffectorInterface {
        fun getEffector(): SpoonAudioEffector?
    }

    /**
     * Marked as called from native code, which is how `nativeCreateEffector` can return an
     * instance; the constructor itself only logs.
     */
    @CalledByNative
    constructor() {
        Log.d(TAG, "Construct SORIAudioEffector")
    }

    /**
     * Passes both buffers straight to native code with no size checks on `nBytes` against either
     * array.
     */
    fun effect(dst: ByteArray, src: ByteArray, time: Long, nBytes: Int) {
        nativeEffect(dst, src, time, nBytes)
    }

    /**
     * Forwards to the other overload, with `channel` widened to Long as the `time` argument and
     * `length` as `nBytes`.
     */
    fun effect(output: ByteArray, input: ByteArray, length: Int, channel: Int) =
        effect(output, input, channel.toLong(), length)

    /**
     * The native release takes no instance reference, so it does not name which effector it acts
     * on.
     */
    fun stop() {
        Log.d(TAG, "stop()")
        nativeReleaseEffector()
    }

    /**
     * The Kotlin mirror is set before the native call, so `getCurrentEffectMode` shows the new
     * mode even while native code is still applying it.
     */
    fun setEffectMode(effectMode: SpoonEffectMode) {
        Log.d(TAG, "setAudioEffectMode $effectMode[${effectMode.name}]")
        this.effectMode = effectMode.value
        nativeSetEffectMode(effectMode.value)
    }

    /**
     * No range check: for example, 12 is sent to native code as is, and `getCurrentEffectMode`
     * then logs it as unknown and reports SpoonEffectModeNo.
     */
    fun setEffectMode(effectMode: Int) {
        this.effectMode = effectMode
        nativeSetEffectMode(effectMode)
    }

    /**
     * The mode passed in must equal the current mode, or nothing is applied; so call
     * `setEffectMode` first, then this. Each branch reads only the config fields for that mode and
     * goes through the range-checked setter.
     */
    fun setAudioEffectValues(effectMode: SpoonEffectMode, config: SpoonEffectConfig) {
        if (getCurrentEffectMode() != effectMode) {
            Log.e(TAG, "audio mode is not match.")
            return
        }

        // No, Denoise and Robot take no parameters and fall to the empty else branch.
        when (effectMode) {
            SpoonEffectMode.SpoonEffectModeReverb -> {
                setReverbMode(config.effectMix, config.roomSize, config.damping, config.width)
            }
            SpoonEffectMode.SpoonEffectModeEcho -> {
                setEchoMode(config.delay, config.effectMix)
            }
            SpoonEffectMode.SpoonEffectModeChorus -> {
                setChorusMode(config.frequency, config.depth, config.effectMix)
            }
            SpoonEffectMode.SpoonEffectModeDelay -> {
                setDelayMode(config.delay)
            }
            SpoonEffectMode.SpoonEffectModePitchShift -> {
                setPitchMode(config.semitones)
            }
            SpoonEffectMode.SpoonEffectModeEqualizer -> {
                setEqualizerMode(config.eqGains)
            }
            SpoonEffectMode.SpoonEffectModeCompressor -> {
                setCompressorMode(config.compGains)
            }
            else -> {
            }
        }
    }

    /**
     * Returns null for No, Denoise, Robot, Equalizer and Compressor; for the other modes it
     * returns a map whose keys keep insertion order.
     */
    fun getAudioEffectValues(effectMode: SpoonEffectMode): Map<String, Double>? {
        Log.d(TAG, "getAudioEffectValues $effectMode[${effectMode.name}]")

        // Native values are fetched before the mode is checked, so this call is made even for
        // modes that return null.
        val config = getCurrentValues()
        var values: MutableMap<String, Double>? = null
        when (effectMode) {
            SpoonEffectMode.SpoonEffectModeReverb -> {
                values = LinkedHashMap()
                values["effectMix"] = getAudioEffectConfigurationValue("effectMix", config)
                values["roomSize"] = getAudioEffectConfigurationValue("roomSize", config)
                values["damping"] = getAudioEffectConfigurationValue("damping", config)
                values["width"] = getAudioEffectConfigurationValue("width", config)
            }
            SpoonEffectMode.SpoonEffectModeEcho -> {
                values = LinkedHashMap()
                values["delay"] = getAudioEffectConfigurationValue("delay", config)
                values["effectMix"] = getAudioEffectConfigurationValue("effectMix", config)
            }
            // Native code names the chorus keys `modFrequency` and `modDepth`; they are renamed to
            // `frequency` and `depth` to match the SpoonEffectConfig fields.
            SpoonEffectMode.SpoonEffectModeChorus -> {
                values = LinkedHashMap()
                values["frequency"] = getAudioEffectConfigurationValue("modFrequency", config)
                values["depth"] = getAudioEffectConfigurationValue("modDepth", config)
                values["effectMix"] = getAudioEffectConfigurationValue("effectMix", config)
            }
            SpoonEffectMode.SpoonEffectModeDelay -> {
                values = LinkedHashMap()
                values["delay"] = getAudioEffectConfigurationValue("delay", config)
            }
            SpoonEffectMode.SpoonEffectModePitchShift -> {
                values = LinkedHashMap()
                values["semitones"] = getAudioEffectConfigurationValue("semitones", config)
            }
            SpoonEffectMode.SpoonEffectModeNo -> {
                Log.e(TAG, "getAudioEffectValues() this effect mode is do not have values.")
            }
            else -> {
            }
        }
        return values
    }

    /**
     * Unknown Ints are logged and reported as SpoonEffectModeNo rather than thrown, so callers
     * always get an enum value.
     */
    fun getCurrentEffectMode(): SpoonEffectMode {
        return when (effectMode) {
            0 -> {
                SpoonEffectMode.SpoonEffectModeNo
            }
            1 -> {
                SpoonEffectMode.SpoonEffectModeEcho
            }
            2 -> {
                SpoonEffectMode.SpoonEffectModeChorus
            }
            3 -> {
                SpoonEffectMode.SpoonEffectModeReverb
            }
            4 -> {
                SpoonEffectMode.SpoonEffectModeDelay
            }
            5 -> {
                SpoonEffectMode.SpoonEffectModePitchShift
            }
            6 -> {
                SpoonEffectMode.SpoonEffectModeDenoise
            }
            7 -> {
                SpoonEffectMode.SpoonEffectModeRobot
            }
            8 -> {
                SpoonEffectMode.SpoonEffectModeEqualizer
            }
            9 -> {
                SpoonEffectMode.SpoonEffectModeCompressor
            }
            else -> {
                Log.d(TAG, "getCurrentEffectMode() unknown mode [$effectMode]")
                SpoonEffectMode.SpoonEffectModeNo
            }
        }
    }

    private fun getAudioEffectConfigurationValue(key: String, config: Map<String, String>): Double {
        return config[key]?.toDouble() ?: 0.0
    }

    private fun getCurrentValues(): Map<String, String> {
        return nativeGetCurrentValues()
    }

    /**
     * All four values must be in 0..1 or none are sent; for example, wet 0.5 and roomSize 1.2 logs
     * and leaves native reverb settings unchanged.
     */
    fun setReverbMode(wet: Double, roomSize: Double, damp: Double, width: Double) {
        if (isValid(wet) && isValid(roomSize) && isValid(damp) && isValid(width)) {
            nativeSetReverbMode(wet, roomSize, damp, width)
        } else {
            Log.e(TAG, "setReverbMode invalid values [$wet][$roomSize][$damp][$width]")
        }
    }

    fun setChorusMode(speed: Double, depth: Double, mix: Double) {
        if (isValid(speed) && isValid(depth) && isValid(mix)) {
            nativeSetChorusMode(speed, depth, mix)
        } else {
            Log.e(TAG, "setChorusMode invalid values [$speed][$depth][$mix]")
        }
    }

    fun setEchoMode(value: Double, depth: Double) {
        if (isValid(value) && isValid(depth)) {
            nativeSetEchoMode(value, depth)
        } else {
            Log.e(TAG, "setEchoMode invalid values [$value][$depth]")
        }
    }

    /**
     * The same 0..1 check applies here as for every single-value setter, so a delay of 2.0 is
     * rejected.
     */
    fun setDelayMode(value: Double) {
        if (isValid(value)) {
            nativeSetDelayMode(value)
        } else {
            Log.e(TAG, "setDelayMode invalid values [$value]")
        }
    }

    /**
     * Semitones go through the same 0..1 check, so a value such as -1.0 or 3.0 is logged and not
     * sent.
     */
    fun setPitchMode(value: Double) {
        if (isValid(value)) {
            nativeSetPitchMode(value)
        } else {
            Log.e(TAG, "setPitchMode invalid values [$value]")
        }
    }

    /**
     * The list is copied to a DoubleArray only after validation passes.
     */
    fun setEqualizerMode(eqGains: List<Double>) {
        if (isValidEqGains(eqGains)) {
            nativeSetEqMode(eqGains.toDoubleArray())
        } else {
            Log.e(TAG, "setEqualizerMode invalid values $eqGains")
        }
    }

    fun setCompressorMode(compGains: List<Double>) {
        if (isValidCompGains(compGains)) {
            nativeSetCompressorMode(compGains.toDoubleArray())
        } else {
            Log.e(TAG, "setComporessorMode invalid values $compGains")
        }
    }

    /**
     * Both ends are inclusive, so 0.0 and 1.0 pass and 1.01 fails; NaN fails because both
     * comparisons are false.
     */
    private fun isValid(data: Double): Boolean {
        return (0 <= data && data <= 1)
    }

    /**
     * Needs exactly 10 gains, each in -10..10 inclusive; the first bad entry is logged by index
     * and stops the check.
     */
    private fun isValidEqGains(eqGains: List<Double>): Boolean {
        if (eqGains.size != 10) {
            Log.e(TAG, "Number of EqGains must be 10, size: ${eqGains.size}")
            return false
        }
        for (i in eqGains.indices) {
            val data = eqGains[i]
            if (data < -10 || data > 10) {
                Log.e(TAG, "EqGains must be between -10 ~ 10, gain[$i]: $data")
                return false
            }
        }
        return true
    }

    /**
     * Needs exactly 6 values in this fixed order: preGain 0..100, threshold -100..0, knee 0..40,
     * ratio 1..20, attack 0..1, release 0..1. For example, [10, -20, 5, 4, 0.1, 0.3] passes, while
     * a ratio of 0.5 fails and is logged.
     */
    private fun isValidCompGains(compGains: List<Double>): Boolean {
        if (compGains.size != 6) {
            Log.e(TAG, "Number of CompGains must be 6, size: ${compGains.size}")
            return false
        }
        val preGain = compGains[0]
        if (preGain < 0 || preGain > 100) {
            Log.e(TAG, "preGain is invalid, preGain: $preGain")
            return false
        }
        val threshold = compGains[1]
        if (threshold < -100 || threshold > 0) {
            Log.e(TAG, "threshold is invalid, threshold: $threshold")
            return false
        }
        val knee = compGains[2]
        if (knee < 0 || knee > 40) {
            Log.e(TAG, "knee is invalid, knee: $knee")
            return false
        }
        val ratio = compGains[3]
        if (ratio < 1 || ratio > 20) {
            Log.e(TAG, "ratio is invalid, ratio: $ratio")
            return false
        }
        val attack = compGains[4]
        if (attack < 0 || attack > 1) {
            Log.e(TAG, "attack is invalid, attack: $attack")
            return false
        }
        val release = compGains[5]
        if (release < 0 || release > 1) {
            Log.e(TAG, "release is invalid, release: $release")
            return false
        }
        return true
    }

    /**
     * If `setSampleRate` is never called, 0f is passed to native creation.
     */
    class Builder() {
        private var sampleRate = 0f
        fun setSampleRate(sampleRate: Float): Builder {
            this.sampleRate = sampleRate
            return this
        }

        /**
         * May return null; the instance, if any, is made by native code through the constructor
         * marked as called from native.
         */
        fun createAudioEffector(): SpoonAudioEffector? {
            Log.d(TAG, "createAudioEffector")
            return nativeCreateEffector(sampleRate)
        }
    }

    /**
     * Each number defaults to 0.0, which passes the 0..1 checks. The two lists start empty, so an
     * unchanged config fails the 10- and 6-entry size checks for Equalizer and Compressor.
     */
    class SpoonEffectConfig() {
        var frequency = 0.0
        var depth = 0.0
        var effectMix = 0.0
        var roomSize = 0.0
        var damping = 0.0
        var width = 0.0
        var delay = 0.0
        var semitones = 0.0
        var eqGains: List<Double> = ArrayList()
        var compGains: List<Double> = ArrayList()
    }

    companion object {
        private const val TAG = "SpoonAudioEffector"

        /**
         * The native library is loaded when the companion is initialized, before any native method
         * in this class can be used.
         */
        init {
            System.loadLibrary("spoon_audio_processor")
        }

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }

        /**
         * A global slot shared by all callers; nothing in this class reads or writes it.
         */
        @JvmStatic
        var spoonEffector: SpoonEffectorInterface? = null

        /**
         * Every native method is static on the companion and takes no instance reference, so all
         * SpoonAudioEffector objects reach the same native entry points.
         */
        @JvmStatic
        private external fun nativeCreateEffector(sampleRate: Float): SpoonAudioEffector?

        @JvmStatic
        private external fun nativeEffect(dst_out: ByteArray, src_in: ByteArray, time: Long, nBytes: Int)

        @JvmStatic
        private external fun nativeReleaseEffector()

        @JvmStatic
        private external fun nativeSetEffectMode(mode: Int)

        @JvmStatic
        private external fun nativeSetChorusMode(speed: Double, depth: Double, mix: Double)

        @JvmStatic
        private external fun nativeSetReverbMode(wet: Double, roomSize: Double, damp: Double, width: Double)

        @JvmStatic
        private external fun nativeSetDelayMode(value: Double)

        @JvmStatic
        private external fun nativeSetPitchMode(value: Double)

        @JvmStatic
        private external fun nativeSetEchoMode(value: Double, depth: Double)

        @JvmStatic
        private external fun nativeSetEqMode(value: DoubleArray)

        @JvmStatic
        private external fun nativeSetCompressorMode(value: DoubleArray)

        @JvmStatic
        private external fun nativeGetCurrentValues(): Map<String, String>
    }
}
