/*
 * String constants naming item effects; each value equals its constant name except ITEM_LIKE,
 * whose value is "LIKE".
 */
package co.elvovik.core.model.billing

/**
 * These are const vals in an object, so each value is inlined at compile time wherever it is used.
 */
object ItemEffectType {
    const val ITEM_LIKE = "LIKE"
    const val BOOST_LIKE = "BOOST_LIKE"
    const val DICE_LIKE = "DICE_LIKE"
    const val CHAT_HIGHLIGHTING = "CHAT_HIGHLIGHTING"
    const val ADMISSION_BROADCAST = "ADMISSION_BROADCAST"
    const val ADD_FIXED_MANAGER = "ADD_FIXED_MANAGER"
    const val ADD_QUICK_MESSAGE = "ADD_QUICK_MESSAGE"
    const val EXTEND_AIRTIME = "EXTEND_AIRTIME"
    const val SUBSCRIPTION_PROFILE_BADGE = "SUBSCRIPTION_PROFILE_BADGE"
    const val INCREASE_NUMBER_OF_WALLPAPER_CHANGE = "INCREASE_NUMBER_OF_WALLPAPER_CHANGE"
}
