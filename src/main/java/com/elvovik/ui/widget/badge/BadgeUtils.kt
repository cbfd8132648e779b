/*
 * Tests whether any badge in a list belongs to a fixed set of six choice-style types.
 */
package com.elvovik.ui.widget.badge

private val choiceBadges = listOf(
    BadgeType.PARTNER,
    BadgeType.CHOICE,
    BadgeType.ROOKIE,
    BadgeType.CHOICE_RED,
    BadgeType.CHOICE_ORANGE,
    BadgeType.CHOICE_YELLOW
)

fun List<BadgeType>.containsChoiceBadge(): Boolean {
    return any { choiceBadges.contains(it) }
}
