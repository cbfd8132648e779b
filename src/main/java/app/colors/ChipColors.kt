package app.colors

import androidx.compose.ui.graphics.Color

// Colours of the selectable chips: a selected chip is filled with the accent and carries light text;
// the dark theme uses a deep accent fill with the lighter accent for its text.

val LightText: Color = io.white

val ChipSelectedBackground: Color = io.orange

val ChipSelectedBackgroundDark: Color = Color(0xFF3D1A0D)

val ChipSelectedTextDark: Color = io.coral
