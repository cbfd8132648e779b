/*
 * Maps the numeric gender index used in user data to a label and a display string, with UNKNOWN as
 * the fallback for unmatched indexes.
 */
package co.elvovik.user

import androidx.annotation.StringRes
import co.elvovik.R

enum class Gender(val index: Int, val label: String, @StringRes val nameRes: Int) {
    MEN(0, "male", R.string.profile_man),
    WOMEN(1, "female", R.string.profile_woman),
    SECRET(2, "secret", R.string.profile_gender_prefer_not_to_say),
    UNKNOWN(-1, "unknown", R.string.profile_gender_guide);

    companion object {

        /**
         * Linear search over the constants. Example: find(1) returns WOMEN, find(5) returns
         * UNKNOWN, and find(-1) also returns UNKNOWN.
         */
        fun find(index: Int): Gender {
            for (gender in values()) {
                if (gender.index == index) {
                    return gender
                }
            }
            return UNKNOWN
        }
    }
}
