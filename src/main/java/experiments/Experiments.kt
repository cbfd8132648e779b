package experiments

/**
 * The experiments of the laboratory settings screen. [idx] is the position of each one's switch in
 * the server's laboratory list; an experiment the user has not switched is off.
 */
enum class Experiments(val idx: Int, val defaultEnables: Boolean = false) {
    SPATIAL_AUDIO(0),
    STEREO_MODE(1),
    ACOUSTIC_ECHO_CANCELLATION(2),
    AUTO_GAIN_CONTROL(3),
    NOISE_SUPPRESSION(4),
    HIGH_PASS_FILTER(5),
}
