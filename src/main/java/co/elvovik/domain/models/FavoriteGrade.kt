/*
 * Source-retained annotation whose companion holds integer grade constants. They range from -1 for
 * none, through 0 to 4, up to 5 as best.
 */
package co.elvovik.domain.models

/**
 * 즐겨찾기 설정 단계
 *
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FavoriteGrade {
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
