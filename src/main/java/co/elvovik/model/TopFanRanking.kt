/*
 * Source-only annotation naming the three top fan ranks, counted from zero.
 */
package co.elvovik.model

@Retention(AnnotationRetention.SOURCE)
annotation class TopFanRanking {
    companion object {
        const val FIRST = 0
        const val SECOND = 1
        const val THIRD = 2
    }
}
