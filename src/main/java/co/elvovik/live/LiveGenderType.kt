package co.elvovik.live

import android.content.Context
import co.elvovik.R

/**
 * The gender chip of the live list filter; position is LiveListFilter.genderPosition (0 is all,
 * and LiveListFilter.getGenderValue sends 1 as 0 and 2 as 1).
 */
enum class LiveGenderType(val position: Int, val nameId: Int) {
    MALE(1, R.string.emoji_filter_type_male),
    FEMALE(2, R.string.emoji_filter_type_female);

    companion object {
        /** An unset or unknown position gives the generic "Gender" title. */
        @JvmStatic
        fun getTitle(position: Int?, context: Context): String =
            values().find { it.position == position }?.let { context.getString(it.nameId) }
                ?: context.getString(R.string.profile_gender_guide)
    }
}
