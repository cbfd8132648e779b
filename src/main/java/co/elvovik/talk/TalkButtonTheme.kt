/*
 * Maps each talk button colour choice to a fixed integer index, the id of its button view, and a
 * gradient start and end colour resource. Code that stores or receives the index turns it back
 * into a theme with fromIndex.
 */
package co.elvovik.talk

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import co.elvovik.R

enum class TalkButtonTheme(
    val index: Int,
    @IdRes
    val view: Int,
    @ColorRes
    val start: Int,
    @ColorRes
    val end: Int
) {
    GRAY(0,
        R.id.btn_gray,
        R.color.renewal_eternal_gray50,
        R.color.renewal_eternal_gray20,
    ),
    YELLOW(1,
        R.id.btn_yellow,
        R.color.renewal_eternal_create_talk_gradient_start_yellow,
        R.color.renewal_eternal_yellow100
    ),
    GREEN(2,
        R.id.btn_green,
        R.color.renewal_eternal_create_talk_gradient_start_green,
        R.color.renewal_eternal_green100
    ),
    BLUE(3,
        R.id.btn_blue,
        R.color.renewal_eternal_create_talk_gradient_start_blue,
        R.color.eternal_blue100
    ),
    PURPLE(4,
        R.id.btn_purple,
        R.color.renewal_eternal_create_talk_gradient_start_purple,
        R.color.renewal_eternal_purple100
    );

    companion object {
        /**
         * Searches the five constants by index, so only 0 to 4 resolve; any other value, such as 5
         * or -1, throws instead of falling back to a default.
         */
        fun fromIndex(type: Int): TalkButtonTheme = TalkButtonTheme.values().find { type == it.index } ?: throw IllegalArgumentException("Not Found Index")
    }
}
