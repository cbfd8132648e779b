/*
 * Defines preset panel contents, each pairing an optional drawable with a title string, plus
 * Custom for any other pair; ChipPanel reads both fields.
 */
package app.chip

import co.elvovik.R

sealed class ChipType(
    open val imgResId: Int? = null,
    open val titleResId: Int
) {

    object SecondaryChipType : ChipType(R.drawable.img_chip_secondary, R.string.chip_secondary_title)
    object PrimaryChipType : ChipType(R.drawable.img_chip_primary, R.string.chip_primary_title)
    /**
     * imgResId stays null here, so ChipPanel draws no image and no spacer.
     */
    object TextOnlyChipType : ChipType(titleResId = R.string.chip_text_only_title)
    object EmptyRank : ChipType(R.drawable.img_chip_secondary, R.string.live_empty_cumulative_ranking)

    /**
     * As a data class, two Custom values with equal resource ids compare equal.
     */
    data class Custom(
        override val imgResId: Int?,
        override val titleResId: Int
    ) : ChipType(imgResId, titleResId)

}
