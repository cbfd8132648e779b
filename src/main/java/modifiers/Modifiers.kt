package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** This modifier followed by [modifier] (applied to an empty Modifier) when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this

/** Calls [onClick] when the element is tapped. */
fun Modifier.simpleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
