package palette

import androidx.compose.ui.graphics.Color

/** Hint and counter text on a dark background. */
val HintDark: Color = Color(0xFF8E8E93)

/** Hint and counter text on a light background. */
val HintLight: Color = Color(0xFFAEAEB2)
