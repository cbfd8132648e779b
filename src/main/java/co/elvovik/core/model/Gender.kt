/*
 * Gender int codes are male 0, female 1 and all 2, under a source-only annotation.
 */
package co.elvovik.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class Gender {
    companion object {
        const val MALE = 0
        const val FEMALE = 1
        const val ALL = 2
    }
}
