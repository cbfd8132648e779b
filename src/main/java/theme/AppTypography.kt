/*
 * Holds the text styles by name as fixed sp sizes and weights, with no color. Every style is built
 * once, when an AppTypography is constructed. An alias holds the very same TextStyle instance as
 * its source, so the two can never differ. The theme's composition local creates one instance by
 * default.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles that the screens read. Colors come from [AppColors]; these set size and weight.
 */
class AppTypography {
    val titleLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val sectionTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val heading02 = sectionTitle
    val title = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val titleMedium = title
    val title01Medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val subtitle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    val subTitle = subtitle
    val title02 = subtitle
    val button = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)
    /**
     * Styles without a fontWeight leave the weight unset, so the style they are merged with
     * decides it.
     */
    val body = TextStyle(fontSize = 14.sp)
    val body1 = body
    val body2Regular = body
    val bodyM = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val bodyMedium = bodyM
    val tab = bodyM
    val tabLabel = bodyM
    val number = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val rankNumber = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val body3Bold = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold)
    val author = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium)
    val caption = TextStyle(fontSize = 12.sp)
    val noticeS = caption
    /**
     * This label is 11 sp, while Semantics.label below is 12 sp. Code that picks a label must
     * choose between two different sizes.
     */
    val label = TextStyle(fontSize = 11.sp)
    val labelSmall = label
    val smallCaption = label

    /**
     * Built once per AppTypography. The theme's semantics getter returns it from the current
     * typography.
     */
    val semantics = Semantics()

    /** Small texts named by purpose. */
    class Semantics {
        val label = TextStyle(fontSize = 12.sp)
        val small = TextStyle(fontSize = 11.sp)
        val caption4 = TextStyle(fontSize = 10.sp)
    }
}
