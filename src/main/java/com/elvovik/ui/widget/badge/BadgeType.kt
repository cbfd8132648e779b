/*
 * Catalogue of badge kinds, each bundling the resource ids a badge view is built from: background
 * drawable, label string, an optional Lottie asset name and two colour sets. The plain set
 * (textColorRes, colorRes, borderColorRes) styles ordinary badges, and the profile set styles
 * profile badges, where a null profileColorRes makes the factory fall back to colorRes. Every
 * constant passes bgRes and all text and border colours explicitly, so changing a constructor
 * default restyles none of them; only lottieRes and profileColorRes are left to defaults by some.
 */
package com.elvovik.ui.widget.badge

import co.elvovik.R.color as ColorRes
import co.elvovik.R.drawable as DrawableRes
import co.elvovik.R.string as StringRes

/**
 * Colours are colour resource ids resolved later through ContextCompat. lottieRes is an asset file
 * name, not a resource id, and a non-null value makes the factory wrap the badge in an animated
 * layout. Fill and border are painted onto a mutated copy of bgRes, so bgRes must resolve to a
 * GradientDrawable for the badge to get any background.
 */
enum class BadgeType(
    val bgRes: Int = DrawableRes.bg_badge,
    val textRes: Int,
    val lottieRes: String? = null,
    val textColorRes: Int = ColorRes.badge_default,
    val colorRes: Int,
    val borderColorRes: Int = android.R.color.transparent,
    val profileTextColorRes: Int = ColorRes.badge_default,
    val profileColorRes: Int? = null,
    val profileBorderColorRes: Int = ColorRes.badge_profile_border
) {
    /**
     * The only constant with its own background drawable; its border uses badge_mature and its
     * text badge_dj. The factory also sizes it as a fixed 16dp square and, outside profiles, gives
     * it a 16dp minimum width.
     */
    BLIND(
        bgRes = DrawableRes.bg_badge_blind,
        textRes = StringRes.badge_blind,
        textColorRes = ColorRes.badge_dj,
        colorRes = ColorRes.badge_default,
        borderColorRes = ColorRes.badge_mature,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * Same colours as MATURE; only the label string differs.
     */
    MATURE_USA(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_mature_usa,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_mature,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    MATURE(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_mature,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_mature,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * SUBSCRIPTIONS through MANAGER share one pattern: default text colour, a type-specific fill,
     * a transparent border and no profileColorRes, so their profile badges keep the same fill and
     * only switch to the profile border.
     */
    SUBSCRIPTIONS(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_subscriptions,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_subscriptions,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    FAN(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_fan,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_fan,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    DJ(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_dj,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_dj,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    MANAGER(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_manager,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_manager,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * The label uses badge_vip rather than the default text colour, over a badge_new fill.
     */
    NEW(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_new,
        textColorRes = ColorRes.badge_vip,
        colorRes = ColorRes.badge_new,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * Inverts the usual pattern: the fill is badge_default and the label is coloured with
     * badge_lover_text.
     */
    LOVER(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_lover,
        textColorRes = ColorRes.badge_lover_text,
        colorRes = ColorRes.badge_default,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * Its label is not one of the badge_ strings, and text and fill both resolve to badge_default.
     */
    STAFF(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.spoon_manager,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_default,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * PICK and ORIGINAL differ only in label; both switch to badge_pick_profile as the fill on
     * profile badges.
     */
    PICK(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_pick,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_pick,
        profileColorRes = ColorRes.badge_pick_profile,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    ORIGINAL(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_original,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_pick,
        profileColorRes = ColorRes.badge_pick_profile,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * The only type whose profile text and border colours differ from the defaults; ordinary
     * badges get a badge_vip_text border matching the label colour.
     */
    VIP(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_vip,
        textColorRes = ColorRes.badge_vip_text,
        colorRes = ColorRes.badge_vip,
        borderColorRes = ColorRes.badge_vip_text,
        profileTextColorRes = ColorRes.badge_vip_profile,
        profileColorRes = ColorRes.badge_vip,
        profileBorderColorRes = ColorRes.badge_vip_profile
    ),
    /**
     * The only constant with a lottieRes, so createBadgeView and a single-badge createBadgeGroup
     * wrap it in the looping animation, which replaces its painted background with transparency.
     */
    CHOICE_RED(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_choice,
        lottieRes = "red_choice_effect.json",
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_red,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileColorRes = ColorRes.badge_red_profile,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * Every value matches CHOICE, so the two render identically.
     */
    CHOICE_ORANGE(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_choice,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_dj,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileColorRes = ColorRes.badge_choice_profile,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * Uses the ROOKIE colours under the choice label.
     */
    CHOICE_YELLOW(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_choice,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_rookie,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileColorRes = ColorRes.badge_rookie_profile,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * Shares CHOICE_RED's fills but adds a badge_default border on ordinary badges and has no
     * animation.
     */
    PARTNER(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_partner,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_red,
        borderColorRes = ColorRes.badge_default,
        profileTextColorRes = ColorRes.badge_default,
        profileColorRes = ColorRes.badge_red_profile,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    /**
     * PARTNER, CHOICE, ROOKIE and the three CHOICE_ colours form the set that containsChoiceBadge
     * checks.
     */
    CHOICE(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_choice,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_dj,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileColorRes = ColorRes.badge_choice_profile,
        profileBorderColorRes = ColorRes.badge_profile_border
    ),
    ROOKIE(
        bgRes = DrawableRes.bg_badge,
        textRes = StringRes.badge_rookie,
        textColorRes = ColorRes.badge_default,
        colorRes = ColorRes.badge_rookie,
        borderColorRes = android.R.color.transparent,
        profileTextColorRes = ColorRes.badge_default,
        profileColorRes = ColorRes.badge_rookie_profile,
        profileBorderColorRes = ColorRes.badge_profile_border
    )
}
