package colors

import androidx.compose.ui.graphics.Color

/** Half-transparent black laid under a thumbnail to dim it. */
val DimmedBackground = Color(0x80000000)
