/*
 * Pairs each playback state with a background and an icon drawable; NORMAL and PAUSED look the
 * same, and PLAYING shows a pause icon.
 */
package app.voiceprofile

import co.elvovik.R

enum class PlayState(val bg: Int, val icon: Int) {
    EMPTY(R.drawable.rect_gray5_corner_40, R.drawable.ic_mic_gray50_24_nor),
    NORMAL(R.drawable.rect_border_gray20_2_corner_40, R.drawable.ic_play_gray80_24_nor),
    PLAYING(R.drawable.rect_border_gray20_2_corner_40, R.drawable.ic_pause_gray_80_24_nor),
    PAUSED(R.drawable.rect_border_gray20_2_corner_40, R.drawable.ic_play_gray80_24_nor);
}
