/*
 * Labels experimental audio options, each with a string equal to its constant name.
 */
package com.lorsatro.sdk.sing.data

enum class LaboratoryMenu (val menu : String) {

    SPATIAL_AUDIO("SPATIAL_AUDIO"),
    STEREO_MODE("STEREO_MODE"),
    ACOUSTIC_ECHO_CANCELLATION("ACOUSTIC_ECHO_CANCELLATION"),
    AUTO_GAIN_CONTROL("AUTO_GAIN_CONTROL"),
    NOISE_SUPPRESSION("NOISE_SUPPRESSION"),
    HIGH_PASS_FILTER("HIGH_PASS_FILTER");

    companion object {
        @JvmStatic
        fun fromString(menu: String): LaboratoryMenu? {
            for (label in values()) {
                if (label.menu == menu) return label
            }
            return null
        }
    }

}
