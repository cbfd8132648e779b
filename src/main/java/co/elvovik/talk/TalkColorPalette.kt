/*
 * Holds the fixed list of sixteen colour resource ids offered for talk text, exposed through the
 * companion of a source-retained annotation.
 */
package co.elvovik.talk

import co.elvovik.R

@Retention(AnnotationRetention.SOURCE)
annotation class TalkColorPalette {
    companion object {
        /**
         * A custom getter, so every read builds a fresh list; callers see this order, with white
         * at index 0 and gray70 at index 15.
         */
        val PALETTE: List<Int>
            get() = listOf(
                R.color.white,
                R.color.black,
                R.color.magenta,
                R.color.alive_orange70,
                R.color.alive_orange,
                R.color.red,
                R.color.yellow,
                R.color.bronze,
                R.color.darkbrown,
                R.color.green,
                R.color.twitter,
                R.color.blue,
                R.color.purple,
                R.color.gray10,
                R.color.gray30,
                R.color.gray70,
            )
    }
}
