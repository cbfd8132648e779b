package palette

import androidx.compose.ui.graphics.Color

/** Track of a switch that is off: a light grey that stays apart from the primary colour. */
val UncheckedTrackColor = Color(0xFFBDBDBD)
