package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import io.darkScheme
import io.lightScheme

private val LocalAppColors = staticCompositionLocalOf { AppColors(darkScheme()) }

private val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/**
 * The app's Compose theme: read [colors], [typography] and [semantics] inside content wrapped in
 * the AppTheme function.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current

    val semantics: AppTypography.Semantics
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current.semantics

    /** [colors] and [typography] under the names that other screens read. */
    val color: AppColors
        @Composable
        @ReadOnlyComposable
        get() = colors

    val colorScheme: AppColors
        @Composable
        @ReadOnlyComposable
        get() = colors

    val textStyle: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = typography
}

/** Wraps [content] in the app theme with [colors]. */
@Composable
fun AppTheme(colors: AppColors = appColors(), content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppColors provides colors, content = content)
}

/**
 * The colors for the system's light or dark mode. Note that io.lightScheme() holds the dark palette
 * (its isLight() is false) and io.darkScheme() the light one.
 */
@Composable
fun appColors(): AppColors = AppColors(if (isSystemInDarkTheme()) lightScheme() else darkScheme())

/** The dim (dark) colors, whatever the system's mode. */
fun dimTheme(): AppColors = AppColors(lightScheme())
