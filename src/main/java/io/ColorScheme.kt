/*
 * Keeps one theme's named UI colors, each inside its own Compose MutableState, so a composable
 * that reads a color through a getter is recomposed when that color changes. Values enter through
 * the constructor and are read through the public getters. They change in place only through
 * copyFrom, which pulls every color from another scheme via its getters and pushes it through
 * private setters. copy instead builds a separate instance with its own state objects, so one
 * long-lived instance can switch themes by calling copyFrom with a freshly built scheme without
 * being replaced.
 */
package io

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Constructor parameters are plain colors plus the light flag; the body wraps each one in a new
 * state holder, so two schemes built from the same values share no state.
 */
class ColorScheme(
    primary: Color,
    textPrimary: Color,
    textSecondary: Color,
    appBarBackground: Color,
    background: Color,
    surface: Color,
    surface2: Color,
    border: Color,
    border2: Color,
    borderSelectedGray20: Color,
    borderSelectedBlack: Color,
    divider: Color,
    placeholder: Color,
    placeholder2: Color,
    iconGray80: Color,
    iconGray50: Color,
    iconEnabled: Color,
    iconDisabled: Color,
    iconBorder: Color,
    btnPositive: Color,
    btnNegative: Color,
    btnDisabled: Color,
    tab: Color,
    tabSelected: Color,
    isLight: Boolean
) {

    private val primary = mutableStateOf(primary)
    private val textPrimary = mutableStateOf(textPrimary)
    private val textSecondary = mutableStateOf(textSecondary)
    private val appBarBackground = mutableStateOf(appBarBackground)
    private val background = mutableStateOf(background)
    private val surface = mutableStateOf(surface)
    private val surface2 = mutableStateOf(surface2)
    private val border = mutableStateOf(border)
    private val border2 = mutableStateOf(border2)
    private val borderSelectedGray20 = mutableStateOf(borderSelectedGray20)
    private val borderSelectedBlack = mutableStateOf(borderSelectedBlack)
    private val divider = mutableStateOf(divider)
    private val placeholder = mutableStateOf(placeholder)
    private val placeholder2 = mutableStateOf(placeholder2)
    private val iconGray80 = mutableStateOf(iconGray80)
    private val iconGray50 = mutableStateOf(iconGray50)
    private val iconEnabled = mutableStateOf(iconEnabled)
    private val iconDisabled = mutableStateOf(iconDisabled)
    private val iconBorder = mutableStateOf(iconBorder)
    private val btnPositive = mutableStateOf(btnPositive)
    private val btnNegative = mutableStateOf(btnNegative)
    private val btnDisabled = mutableStateOf(btnDisabled)
    private val tab = mutableStateOf(tab)
    private val tabSelected = mutableStateOf(tabSelected)
    /**
     * The light flag is state like the colors, but no setter exists for it, so it keeps the value
     * given at construction for the life of the instance.
     */
    private val light = mutableStateOf(isLight)

    /**
     * All setters are private and their only caller is copyFrom; each assignment to .value is a
     * state write that invalidates readers of that one color.
     */
    private fun setPrimary(color: Color) {
        primary.value = color
    }

    private fun setTextPrimary(color: Color) {
        textPrimary.value = color
    }

    private fun setTextSecondary(color: Color) {
        textSecondary.value = color
    }

    private fun setAppBarBackground(color: Color) {
        appBarBackground.value = color
    }

    private fun setBackground(color: Color) {
        background.value = color
    }

    private fun setSurface(color: Color) {
        surface.value = color
    }

    private fun setSurface2(color: Color) {
        surface2.value = color
    }

    private fun setBorder(color: Color) {
        border.value = color
    }

    private fun setBorder2(color: Color) {
        border2.value = color
    }

    private fun setBorderSelectedGray20(color: Color) {
        borderSelectedGray20.value = color
    }

    private fun setBorderSelectedBlack(color: Color) {
        borderSelectedBlack.value = color
    }
    private fun setDivider(color: Color) {
        divider.value = color
    }
    private fun setPlaceholder(color: Color) {
        placeholder.value = color
    }
    private fun setPlaceholder2(color: Color) {
        placeholder2.value = color
    }
    private fun setIconGray80(color: Color) {
        iconGray80.value = color
    }
    private fun setIconGray50(color: Color) {
        iconGray50.value = color
    }
    private fun setIconEnabled(color: Color) {
        iconEnabled.value = color
    }
    private fun setIconDisabled(color: Color) {
        iconDisabled.value = color
    }
    private fun setIconBorder(color: Color) {
        iconBorder.value = color
    }

    private fun setBtnPositive(color: Color) {
        btnPositive.value = color
    }

    private fun setBtnNegative(color: Color) {
        btnNegative.value = color
    }

    private fun setBtnDisabled(color: Color) {
        btnDisabled.value = color
    }

    private fun setTab(color: Color) {
        tab.value = color
    }

    private fun setTabSelected(color: Color) {
        tabSelected.value = color
    }

    // Takes over all colors of [other]; the light flag is left unchanged.
    fun copyFrom(other: ColorScheme) {
        // The calls are independent, one per color, so their order carries no meaning; all 24
        // colors are overwritten. Example: an instance made by lightScheme that copies from
        // darkScheme() shows darkScheme's colors afterwards while isLight() still returns false.
        setPrimary(other.getPrimary())
        setTextPrimary(other.getTextPrimary())
        setTextSecondary(other.getTextSecondary())
        setAppBarBackground(other.getAppBarBackground())
        setBackground(other.getBackground())
        setSurface(other.getSurface())
        setSurface2(other.getSurface2())
        setBorder(other.getBorder())
        setBorder2(other.getBorder2())
        setBorderSelectedBlack(other.getBorderSelectedBlack())
        setBorderSelectedGray20(other.getBorderSelectedGray20())

        setDivider(other.getDivider())
        setPlaceholder(other.getPlaceholder())
        setPlaceholder2(other.getPlaceholder2())

        setIconGray80(other.getIconGray80())
        setIconGray50(other.getIconGray50())

        setIconEnabled(other.getIconEnabled())
        setIconDisabled(other.getIconDisabled())
        setIconBorder(other.getIconBorder())

        setBtnNegative(other.getBtnNegative())
        setBtnPositive(other.getBtnPositive())
        setBtnDisabled(other.getBtnDisabled())

        setTab(other.getTab())
        setTabSelected(other.getTabSelected())

    }

    /**
     * Each default reads this instance's current value at call time, so any color not passed keeps
     * what this scheme holds now; the qualified this@ColorScheme is needed because the parameters
     * share the field names and an unqualified name would resolve to a parameter. Example:
     * copy(primary = red) yields a scheme with red primary and the other 23 colors and the flag
     * unchanged. The result owns new state holders, so later copyFrom on either instance does not
     * reach the other.
     */
    fun copy(
        primary: Color = this@ColorScheme.primary.value,
        textPrimary: Color = this@ColorScheme.textPrimary.value,
        textSecondary: Color = this@ColorScheme.textSecondary.value,
        appBarBackground: Color = this@ColorScheme.appBarBackground.value,
        background: Color = this@ColorScheme.background.value,
        surface: Color = this@ColorScheme.surface.value,
        surface2: Color = this@ColorScheme.surface2.value,
        border: Color = this@ColorScheme.border.value,
        border2: Color = this@ColorScheme.border2.value,
        borderSelectedGray20: Color = this@ColorScheme.borderSelectedGray20.value,
        borderSelectedBlack: Color = this@ColorScheme.borderSelectedBlack.value,
        divider: Color = this@ColorScheme.divider.value,
        placeholder: Color = this@ColorScheme.placeholder.value,
        placeholder2: Color = this@ColorScheme.placeholder2.value,
        iconGray80: Color = this@ColorScheme.iconGray80.value,
        iconGray50: Color = this@ColorScheme.iconGray50.value,
        iconEnabled: Color = this@ColorScheme.iconEnabled.value,
        iconDisabled: Color = this@ColorScheme.iconDisabled.value,
        iconBorder: Color = this@ColorScheme.iconBorder.value,
        btnPositive: Color = this@ColorScheme.btnPositive.value,
        btnNegative: Color = this@ColorScheme.btnNegative.value,
        btnDisabled: Color = this@ColorScheme.btnDisabled.value,

        tab: Color = this@ColorScheme.tab.value,
        tabSelected: Color = this@ColorScheme.tabSelected.value,
        isLight: Boolean = this@ColorScheme.light.value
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
            isLight
        )

    /**
     * Reads the flag fixed at construction or by copy; a scheme from darkScheme reports true and
     * one from lightScheme reports false.
     */
    fun isLight(): Boolean {
        return light.value
    }

    /**
     * Every getter reads .value, which in a composition subscribes the caller to that single
     * color, and copyFrom relies on these getters to read the source scheme.
     */
    fun getAppBarBackground(): Color {
        return appBarBackground.value
    }

    fun getBackground(): Color {
        return background.value
    }

    fun getBorder(): Color {
        return border.value
    }

    fun getBorder2(): Color {
        return border2.value
    }

    /**
     * What this returns depends on the factory, not on the name: darkScheme gives black while
     * lightScheme gives softGray.
     */
    fun getBorderSelectedBlack(): Color {
        return borderSelectedBlack.value
    }

    fun getBorderSelectedGray20(): Color {
        return borderSelectedGray20.value
    }

    fun getBtnDisabled(): Color {
        return btnDisabled.value
    }

    fun getBtnNegative(): Color {
        return btnNegative.value
    }

    fun getBtnPositive(): Color {
        return btnPositive.value
    }

    fun getDivider(): Color {
        return divider.value
    }

    fun getIconBorder(): Color {
        return iconBorder.value
    }

    fun getIconDisabled(): Color {
        return iconDisabled.value
    }

    fun getIconEnabled(): Color {
        return iconEnabled.value
    }

    fun getIconGray50(): Color {
        return iconGray50.value
    }

    /**
     * As with the other getters the name does not fix the shade: darkScheme maps this role to
     * charcoal and lightScheme to pale.
     */
    fun getIconGray80(): Color {
        return iconGray80.value
    }

    fun getPlaceholder(): Color {
        return placeholder.value
    }

    fun getPlaceholder2(): Color {
        return placeholder2.value
    }

    fun getPrimary(): Color {
        return primary.value
    }

    fun getSurface(): Color {
        return surface.value
    }

    fun getSurface2(): Color {
        return surface2.value
    }

    fun getTab(): Color {
        return tab.value
    }

    fun getTabSelected(): Color {
        return tabSelected.value
    }

    /**
     * Paired with getTextSecondary as the two text roles; darkScheme fills them with charcoal and
     * gray, lightScheme with pale and silverGray.
     */
    fun getTextPrimary(): Color {
        return textPrimary.value
    }

    fun getTextSecondary(): Color {
        return textSecondary.value
    }
}
