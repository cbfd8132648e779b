/*
 * Three integer filter constants; the annotation exists only in source, not at runtime.
 */
package co.elvovik.domain.models

/**
 * 유저 필터 타입 어노테이션
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UserFilterType {
    companion object {
        const val ALL = 0
        const val UPLOADED = 1
        const val SAVED = 2
    }
}
