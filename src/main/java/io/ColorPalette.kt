/*
 * Declares the app's fixed color constants as top-level Compose Color values, each built from a
 * 32-bit ARGB hex literal whose leading FF byte makes it fully opaque. They are plain immutable
 * vals with no behavior, read by the scheme factories to fill the color roles of a ColorScheme.
 */
package io

import androidx.compose.ui.graphics.Color

// --- Grays / Blacks ---
val black: Color = Color(0xFF000000) // Pure Black
/**
 * From here to charcoal the hex values strictly descend, so this ramp runs from lightest to
 * darkest.
 */
val paleGray: Color = Color(0xFFF7F7F7)
val lightGray: Color = Color(0xFFF2F2F2)
val silver: Color = Color(0xFFE6E6E6)
val mistGray: Color = Color(0xFFD9D9D9)
val slate: Color = Color(0xFFB3B3B3)
val steel: Color = Color(0xFF999999)
val gray: Color = Color(0xFF808080)
val dimGray: Color = Color(0xFF666666)
val charcoal: Color = Color(0xFF333333)

// --- Other base colors ---
val white: Color = Color(0xFFFFFFFF) // Pure white
val orange: Color = Color(0xFFFF4100)
val peach: Color = Color(0xFFFFA080)
val coral: Color = Color(0xFFFF7A4D)
val red: Color = Color(0xFFD84839)
val blue: Color = Color(0xFF1DA1F2)

/**
 * Holds the same value as paleGray; the two are separate vals, so editing one leaves the other as
 * it was.
 */
val softGray: Color = Color(0xFFF7F7F7)
val ink: Color = Color(0xFF191919)
val jet: Color = Color(0xFF1E1E1E)
val onyx: Color = Color(0xFF2A2A2A)
val indigo: Color = Color(0xFF414141)
val graphite: Color = Color(0xFF595959)
val ash: Color = Color(0xFF707070)
val silverGray: Color = Color(0xFF888888)
val lightSilver: Color = Color(0xFFA0A0A0)
val pale: Color = Color(0xFFCFCFCF)
val charcoalDeep: Color = Color(0xFF121212)
val dimJet: Color = Color(0xFF292929)
val pink: Color = Color(0xFFFF4605)
private val salmonPink: Color = Color(0xFFE89274)
val tomato: Color = Color(0xFFE86E46)
val crimson: Color = Color(0xFFC44133)

// Titles drawn on light sheets (e.g. the trending keywords sheet).
val TitleTextColor: Color = ink
