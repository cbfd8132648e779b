/*
 * Groups five integer lookup type constants, numbered 0 through 4, in the annotation's companion.
 */
package co.elvovik.core.model.cast

/**
 * Kept only in source, not in class files.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CastLookUpType {
    companion object {
        const val DEFAULT_CREATED_WITHIN_7DAYS = 0
        const val REALTIME_CREATED_WITHIN_14DAYS = 1
        const val WEEKLY_CREATED_WITHIN_14DAYS = 2
        const val WEEKLY_WITH_SPOON = 3
        const val WEEKLY_WITH_SPOON_CREATED_AFTER_14DAYS = 4
    }
}
