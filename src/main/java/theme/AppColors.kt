/*
 * Gives the screens many color names and resolves each one to a role of the wrapped ColorScheme.
 * Every property is a getter with no backing field, so each read calls the scheme again and
 * nothing is cached. Most names are aliases of a few base roles. Changing a base getter changes
 * all of its aliases, and recoloring one alias means pointing it at a different scheme getter.
 * Only red comes from a fixed palette value rather than the scheme, so it is the same for every
 * scheme.
 */
package theme

import androidx.compose.ui.graphics.Color
import io.ColorScheme
import io.red as paletteRed

/**
 * The color roles that the screens read, each taken from one role of [scheme].
 */
class AppColors(private val scheme: ColorScheme) {
    val isLight: Boolean get() = scheme.isLight()

    /**
     * Ten names resolve to this one role, from primary through selected. Giving any of them its
     * own color means changing its getter, not this one.
     */
    val primary: Color get() = scheme.getPrimary()
    val accent: Color get() = primary
    val highlight: Color get() = primary
    val indicator: Color get() = primary
    val progressIndicator: Color get() = primary
    val org: Color get() = primary
    val notice: Color get() = primary
    val colorPrimary: Color get() = primary
    val heart: Color get() = primary
    val selected: Color get() = primary

    /**
     * Background and its three aliases share one role. The top bar reads a separate scheme role,
     * so it can differ from the page background.
     */
    val background: Color get() = scheme.getBackground()
    val colorBackground: Color get() = background
    val bgColor1: Color get() = background
    val bgGray: Color get() = background
    val topBarBackground: Color get() = scheme.getAppBarBackground()

    /**
     * Twelve names follow the primary text color. Names such as white, wh0 and gray900 therefore
     * change with the scheme rather than staying fixed.
     */
    val textPrimary: Color get() = scheme.getTextPrimary()
    val text: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val titleText: Color get() = textPrimary
    val title: Color get() = textPrimary
    val content: Color get() = textPrimary
    val onSurface: Color get() = textPrimary
    val colorOnSurface: Color get() = textPrimary
    val wh0: Color get() = textPrimary
    val white: Color get() = textPrimary
    val gray900: Color get() = textPrimary
    val pureInvert: Color get() = textPrimary

    /**
     * Seven names share the secondary text role, and textTertiary is the same color as
     * textSecondary.
     */
    val textSecondary: Color get() = scheme.getTextSecondary()
    val textTertiary: Color get() = textSecondary
    val secondary: Color get() = textSecondary
    val gray: Color get() = textSecondary
    val colorOnSurfaceVariant: Color get() = textSecondary
    val gr5: Color get() = textSecondary
    val lowlight: Color get() = textSecondary

    /**
     * The text disabled and inactive names use the scheme's disabled icon role, so disabled text
     * and disabled icons always match.
     */
    val disabled: Color get() = scheme.getIconDisabled()
    val textDisabled: Color get() = disabled
    val textInactive: Color get() = disabled
    val gr2: Color get() = disabled
    val gray2: Color get() = disabled

    val border: Color get() = scheme.getBorder()
    val line: Color get() = border
    val outline: Color get() = border
    val line1: Color get() = border
    val imageBorder: Color get() = border
    /**
     * Only the outlineVariant and line_deep pair reads the second border role; every other border
     * name uses the first.
     */
    val outlineVariant: Color get() = scheme.getBorder2()
    val line_deep: Color get() = outlineVariant
    val borderDefault: Color get() = border
    /**
     * The selected border uses its own scheme role, and borderHighlighted follows it.
     */
    val borderSelected: Color get() = scheme.getBorderSelectedBlack()
    val borderHighlighted: Color get() = borderSelected
    val divider: Color get() = scheme.getDivider()

    val surface: Color get() = scheme.getSurface()
    val surfaceContainer: Color get() = surface
    val colorSurface: Color get() = surface
    val bgSurface: Color get() = surface
    val sheetBackground: Color get() = surface
    val popupBackground: Color get() = surface
    /**
     * The second surface role backs five names, chips and selected backgrounds among them, so they
     * all move together.
     */
    val surfaceVariant: Color get() = scheme.getSurface2()
    val surfaceDim: Color get() = surfaceVariant
    val chipBackground: Color get() = surfaceVariant
    val selectedBackground: Color get() = surfaceVariant
    val unselected: Color get() = surfaceVariant
    val gridBackground: Color get() = surfaceVariant

    val placeholder: Color get() = scheme.getPlaceholder()
    val imagePlaceholder: Color get() = placeholder
    val imageBackground: Color get() = placeholder
    val thumbnailBackground: Color get() = placeholder
    val profileBackground: Color get() = placeholder
    /**
     * Only blockedBackground reads the second placeholder role. bgColor, despite its place here,
     * is the ordinary placeholder.
     */
    val blockedBackground: Color get() = scheme.getPlaceholder2()
    val bgColor: Color get() = placeholder

    val icon: Color get() = scheme.getIconGray80()
    val iconTint: Color get() = icon
    val gray80: Color get() = icon
    val iconSecondary: Color get() = scheme.getIconGray50()
    val secondaryIcon: Color get() = iconSecondary
    val infoIcon: Color get() = iconSecondary

    /**
     * This comes from a palette constant, so it ignores the scheme and gives the same red in light
     * and dark.
     */
    val red: Color get() = paletteRed
}
