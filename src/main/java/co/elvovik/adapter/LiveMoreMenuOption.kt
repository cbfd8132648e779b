/*
 * Defines each entry of the live more-menu with its position, icon, label string and mutable
 * visibility and selection flags. It also derives, from the selection state, the drawables an
 * adapter shows. Every entry starts hidden and unselected, and position matches declaration order
 * from 0 to 12.
 */
package co.elvovik.adapter

import co.elvovik.R

/**
 * isVisible and isSelected are vars on enum constants, so a change made anywhere is seen
 * everywhere the enum is used for the rest of the process.
 */
enum class LiveMoreMenuOption(
    val position: Int,
    private val buttonImg: Int,
    val text: Int,
    var isVisible: Boolean = false,
    var isSelected: Boolean = false,
    private val buttonImgSelected: Int? = null
) {
    INVITE_MEMBER(
        position = 0,
        buttonImg = R.drawable.ic_livedetail_more_invite,
        text = R.string.common_invite
    ),
    QUICK_MESSAGE(
        position = 1,
        buttonImg = R.drawable.ic_livedetail_more_quickmessage,
        text = R.string.live_quick_message
    ),
    EDIT(
        position = 2,
        buttonImg = R.drawable.ic_livedetail_more_edit,
        text = R.string.common_edit
    ),
    SHARE(
        position = 3,
        buttonImg = R.drawable.ic_livedetail_more_share,
        text = R.string.common_share
    ),
    /**
     * FREEZE and OPTIMIZATION are the only entries with a separate selected icon.
     */
    FREEZE(
        position = 4,
        buttonImg = R.drawable.ic_livedetail_more_freeze_off,
        text = R.string.live_freeze,
        buttonImgSelected = R.drawable.ic_livedetail_more_freeze_on
    ),
    CHAT_MODE(
        position = 5,
        buttonImg = R.drawable.ic_chat_ban_white,
        text = R.string.live_chat_ban_title
    ),
    SLEEP_MODE(
        position = 6,
        buttonImg = R.drawable.ic_livedetail_more_sleeptimer,
        text = R.string.common_sleep_mode
    ),
    REPORT(
        position = 7,
        buttonImg = R.drawable.ic_livedetail_more_police,
        text = R.string.common_report
    ),
    CLOSE_LIVE(
        position = 8,
        buttonImg = R.drawable.main_bottom_off_ic,
        text = R.string.live_force_close
    ),
    CREATE_PLAY_CONTENTS(
        position = 9,
        buttonImg = R.drawable.ic_livedetail_more_livecontents,
        text = R.string.live_playcontents
    ),
    OPTIMIZATION(
        position = 10,
        buttonImg = R.drawable.ic_livedetail_more_settings_off,
        text = R.string.live_settings,
        buttonImgSelected = R.drawable.ic_livedetail_more_settings_on
    ),
    VOICE_EFFECT(
        position = 11,
        buttonImg = R.drawable.ic_livedetail_more_voiceeffect,
        text = R.string.live_voice_effect
    ),
    STORE_ITEM_STORAGE(
        position = 12,
        buttonImg = R.drawable.ic_livedetail_more_itembox,
        text = R.string.common_item_storage
    ),
    ;
    /**
     * Selected entries use the white oval and unselected ones the gray80 oval.
     */
    val backgroundRes get() = if (isSelected) R.drawable.oval_white_selector else R.drawable.oval_gray80_selector

    /**
     * Works like backgroundRes but uses a blue oval when selected; LiveMoreMenuAdapter uses it
     * only for FREEZE.
     */
    val freezeBackgroundRes get() = if (isSelected) R.drawable.oval_blue100 else R.drawable.oval_gray80_selector

    /**
     * Falls back to buttonImg when an entry is selected but has no selected image. For example, a
     * selected SHARE keeps its normal icon, while a selected FREEZE shows the freeze-on icon.
     */
    val iconRes get() = if (isSelected) buttonImgSelected ?: buttonImg else buttonImg
}
