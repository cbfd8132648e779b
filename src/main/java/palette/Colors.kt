package palette

import androidx.compose.ui.graphics.Color
import io.red
import io.slate

// Named colors for single uses, taken from the base palette in io.

val LikedRed: Color = red

val EmptyPlaylistTint: Color = slate

// Accent (brand orange) for selected chips: text and outline, and a pale fill behind them; the dark
// theme takes the lighter orange on a deep fill so the text stays readable.
val Accent: Color = io.orange

val AccentOnDark: Color = io.coral

val AccentBackground: Color = Color(0xFFFFECE5)

val AccentBackgroundDark: Color = Color(0xFF3D1A0D)

// Badges drawn over images: a dark translucent container with light text on it.
val secondaryContainer: Color = io.black

val onSecondaryContainer: Color = io.white

// The rank flag on cast thumbnails: ranks 1 to 3 on the accent, the others on a dark flag, white
// numbers on both.
val TopRankFlag: Color = io.orange

val RankFlag: Color = io.charcoal

val OnRankFlag: Color = io.white

// The mint pair of the selected user ring: a gradient from the light to the deep mint.
val Mint01a: Color = Color(0xFF3DDBC2)

val Mint01b: Color = Color(0xFF00B59B)

// Rows of the ranking list: the signed-in user's own row stands out on a pale accent (a deep one in
// the dark theme); the others sit on the plain surface.
val RankBackgroundLight: Color = io.white

val RankBackgroundDark: Color = io.ink

val MyRankBackgroundLight: Color = Color(0xFFFFF1EB)

val MyRankBackgroundDark: Color = Color(0xFF33190F)

// The mark after a required field's label.
val RequiredMarkLight: Color = io.red

val RequiredMarkDark: Color = io.tomato
