/*
 * Defines the voice effects offered on the live screen, each with its position, icon, label and
 * mutable visibility and selection flags, plus a background drawable for the selection state. All
 * entries start visible, and position matches declaration order from 0 to 8. VOICE_NONE,
 * VOICE_REVERB, VOICE_ROBOT and VOICE_EQUALIZER start selected, so more than one entry reads as
 * selected until VoiceEffectAdapter.updateEffect clears the others.
 */
package co.elvovik.adapter

import co.elvovik.R

/**
 * The flags are vars on enum constants, so a change made through one adapter is seen by all code
 * that uses VoiceEffect for the rest of the process.
 */
enum class VoiceEffect(
    val position: Int,
    val buttonImg: Int,
    val text: Int,
    var isVisible: Boolean = true,
    var isSelected: Boolean = false
) {
    VOICE_NONE(
        position = 0,
        buttonImg = R.drawable.ic_effect_none,
        text = R.string.live_voice_effect_none,
        isVisible = true,
        isSelected = true
    ),
    VOICE_REVERB(
        position = 1,
        buttonImg = R.drawable.ic_effect_reverb,
        text = R.string.live_voice_effect_reverb,
        isVisible = true,
        isSelected = true
    ),
    VOICE_CHORUS(
        position = 2,
        buttonImg = R.drawable.ic_effect_chorus,
        text = R.string.live_voice_effect_chorus,
        isVisible = true
    ),
    VOICE_ECHO(
        position = 3,
        buttonImg = R.drawable.ic_effect_echo,
        text = R.string.live_voice_effect_echo,
        isVisible = true
    ),
    VOICE_HELIUM(
        position = 4,
        buttonImg = R.drawable.ic_effect_helium,
        text = R.string.live_voice_effect_helium,
        isVisible = true,
        isSelected = false
    ),
    VOICE_VILLAIN(
        position = 5,
        buttonImg = R.drawable.ic_effect_villain,
        text = R.string.live_voice_effect_villain,
        isVisible = true
    ),
    VOICE_ROBOT(
        position = 6,
        buttonImg = R.drawable.ic_effect_robot,
        text = R.string.live_voice_effect_robotization,
        isVisible = true,
        isSelected = true
    ),
    VOICE_EQUALIZER(
        position = 7,
        buttonImg = R.drawable.ic_effect_equalizer,
        text = R.string.live_voice_effect_whisperization,
        isVisible = true,
        isSelected = true
    ),
    VOICE_NOISEFREE(
        position = 8,
        buttonImg = R.drawable.ic_effect_noisefree,
        text = R.string.live_voice_effect_noisefree,
        isVisible = true
    )
    ;
    /**
     * Selected effects use the white oval and unselected ones the gray80 oval.
     */
    val backgroundRes get() = if (isSelected) R.drawable.oval_white_selector else R.drawable.oval_gray80_selector
}
