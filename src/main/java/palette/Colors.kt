package palette

import androidx.compose.ui.graphics.Color
import io.red
import io.slate

// Named colors for single uses, taken from the base palette in io.

val LikedRed: Color = red

val EmptyPlaylistTint: Color = slate
