/*
 * Builds ready-made ColorScheme instances from the palette constants, with every color role
 * exposed as a defaulted parameter so a caller can override any subset by name. Both factories
 * forward the 24 colors in the constructor's order and differ only in defaults and in the light
 * flag, which they hard-code: lightScheme passes false and darkScheme passes true. Each call
 * returns a new scheme with fresh state, suitable as the argument to copyFrom.
 */
package io

import androidx.compose.ui.graphics.Color

/**
 * Defaults come from the near-black group of the palette, e.g. charcoalDeep for background and
 * pink for primary. Example: lightScheme(primary = red) differs from lightScheme() only in
 * primary; the flag stays false since no parameter sets it.
 */
fun lightScheme(
    primary: Color = pink,
    textPrimary: Color = pale,
    textSecondary: Color = silverGray,
    appBarBackground: Color = ink,

    background: Color = charcoalDeep,
    surface: Color = dimJet,
    surface2: Color = jet,
    border: Color = onyx,
    border2: Color = indigo,
    borderSelectedGray20: Color = indigo,
    borderSelectedBlack: Color = softGray,
    divider: Color = indigo,
    placeholder: Color = jet,
    placeholder2: Color = onyx,
    iconGray80: Color = pale,
    iconGray50: Color = silverGray,
    iconEnabled: Color = pink,
    iconDisabled: Color = graphite,
    iconBorder: Color = lightSilver,
    btnPositive: Color = tomato,
    btnNegative: Color = onyx,
    btnDisabled: Color = indigo,

    tab: Color = charcoalDeep,
    tabSelected: Color = onyx,
): ColorScheme =
    ColorScheme(
        primary,
        textPrimary,
        textSecondary,
        appBarBackground,
        background,
        surface,
        surface2,
        border,
        border2,
        borderSelectedGray20,
        borderSelectedBlack,
        divider,
        placeholder,
        placeholder2,
        iconGray80,
        iconGray50,
        iconEnabled,
        iconDisabled,
        iconBorder,
        btnPositive,
        btnNegative,
        btnDisabled,

        tab,
        tabSelected,
        false
    )

/**
 * Defaults come from the gray ramp and the orange tones, with white background and surface; the
 * flag is fixed at true. Positional arguments must follow the listed order, which matches the
 * constructor, so overriding by name avoids depending on that order.
 */
fun darkScheme(
    primary: Color = orange,
    textPrimary: Color = charcoal,
    textSecondary: Color = gray,
    appBarBackground: Color = paleGray,

    background: Color = white,
    surface: Color = white,
    surface2: Color = lightGray,
    border: Color = silver,
    border2: Color = silver,
    borderSelectedGray20: Color = mistGray,
    borderSelectedBlack: Color = black,
    divider: Color = mistGray,
    placeholder: Color = lightGray,
    placeholder2: Color = silver,
    iconGray80: Color = charcoal,
    iconGray50: Color = gray,
    iconEnabled: Color = orange,
    iconDisabled: Color = slate,
    iconBorder: Color = dimGray,
    btnPositive: Color = coral,
    btnNegative: Color = silver,
    btnDisabled: Color = mistGray,

    tab: Color = white,
    tabSelected: Color = silver,
): ColorScheme =
    ColorScheme(
        primary,
        textPrimary,
        textSecondary,
        appBarBackground,
        background,
        surface,
        surface2,
        border,
        border2,
        borderSelectedGray20,
        borderSelectedBlack,
        divider,
        placeholder,
        placeholder2,
        iconGray80,
        iconGray50,
        iconEnabled,
        iconDisabled,
        iconBorder,
        btnPositive,
        btnNegative,
        btnDisabled,

        tab,
        tabSelected,
        true
    )
