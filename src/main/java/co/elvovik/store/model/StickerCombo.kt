/*
 * Tracks one sticker being sent, with a combo multiplier that grows up to 30 and a caller-set
 * spoon amount for the custom sticker. The per-unit cost comes from customCount when the sticker
 * id equals CustomSticker.CUSTOM's tag, and from the sticker otherwise. getTotalSpoon multiplies
 * that cost by the combo count. Equality and hashing depend only on the sticker, so two combos of
 * the same sticker instance are equal whatever their counts.
 */
package co.elvovik.store.model

import android.graphics.drawable.Drawable

class StickerCombo private constructor(
    private val sticker: Sticker,
    private var comboCount: Int
) {
    companion object {
        /**
         * A new combo starts at a count of 1.
         */
        fun create(sticker: Sticker): StickerCombo = StickerCombo(sticker, 1)

        fun createWithCombo(sticker: Sticker, comboCount: Int): StickerCombo =
            StickerCombo(sticker, comboCount)

        /** A single order of this sticker, as the live screens send it (StickerOrder). */
        fun from(sticker: Sticker): StickerCombo = create(sticker)
    }

    /**
     * Read only when the sticker is the custom one; it defaults to 1 until setCustomCount changes
     * it.
     */
    private var customCount = 1

    fun setCustomCount(count: Int) {
        customCount = count
    }

    fun updateCount(count: Int) = setCustomCount(count)

    fun getSticker(): Sticker = sticker

    fun getDonationMsg(): String? = when (sticker) {
        is CustomSticker -> sticker.getDonationMsg()
        else -> null
    }

    /**
     * A 10-spoon sticker at combo 3 totals 30.
     */
    fun getTotalSpoon(): Int = getSpoonCount() * comboCount

    fun getSpoonCount(): Int = if (sticker.getId() == CustomSticker.CUSTOM.getTag()) {
        customCount
    } else {
        sticker.getSpoonCount()
    }

    fun increaseCombo() {
        // Custom stickers never grow their combo, so their total stays customCount times the combo
        // they were created with.
        if (comboCount < 30 && !isCustom()) {
            comboCount++
        }
    }

    fun getComboCount(): Int = comboCount

    fun hasCombo(): Boolean = comboCount > 1

    fun resetCombo() {
        comboCount = 1
    }

    fun getId(): String? = sticker.getId()

    fun getThumbnailDrawable(): Drawable = sticker.getThumbnailDrawable()

    /**
     * A per-unit cost of zero means free; for the custom sticker this depends on the last value
     * passed to setCustomCount.
     */
    fun isFree(): Boolean = getSpoonCount() == 0

    /** A free sticker needs no balance: the viewer holds it already. */
    val isOwned: Boolean get() = isFree()

    /**
     * Compares only the per-unit cost against the balance, not the combo total.
     */
    fun isExceedingSpoon(mySpoon: Int): Boolean = getSpoonCount() > mySpoon

    fun isCustom() = sticker.getId() == CustomSticker.CUSTOM.getTag()

    /**
     * Uses >= so that a combo created above 30 through createWithCombo also counts as maxed.
     */
    fun isMaxCombo(): Boolean = comboCount >= 30

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StickerCombo
        // Compares the stickers by reference, which stays consistent with hashCode because
        // hashCode also uses only the sticker.
        return sticker === other.sticker
    }

    override fun hashCode(): Int = sticker.hashCode()
}
