/*
 * A source-only annotation listing loyalty grade constants. They run 0 to 5, with 5 named best,
 * and -1 sits outside that range as GRADE_NONE.
 */
package co.elvovik.core.model.live

@Retention(AnnotationRetention.SOURCE)
annotation class Loyalty {
    companion object {
        const val GRADE_NONE = -1
        const val GRADE_0 = 0
        const val GRADE_1 = 1
        const val GRADE_2 = 2
        const val GRADE_3 = 3
        const val GRADE_4 = 4
        const val GRADE_5_BEST = 5
    }
}
