/*
 * Defines integer action codes 0 to 9 and an IntDef annotation, so lint flags any int outside this
 * set where the annotation is applied. With SOURCE retention the annotation is absent at runtime,
 * and only the constants remain.
 */
package co.elvovik.model

import androidx.annotation.IntDef

/**
 * UpdateStatus annotation
 *
 *  0 - Add
 *  1 - Modify
 *  2 - Delete
 *  3 - Update
 *  4 - Refresh
 *  5 - Report
 *  6 - Storage
 *  7 - Join
 *  8 - Blind
 *  9 - Delete all
 **/
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    UpdateStatus.ADD,
    UpdateStatus.MODIFY,
    UpdateStatus.DELETE,
    UpdateStatus.UPDATE,
    UpdateStatus.REFRESH,
    UpdateStatus.REPORT,
    UpdateStatus.STORAGE,
    UpdateStatus.JOIN,
    UpdateStatus.BLIND,
    UpdateStatus.DELETE_ALL
)
annotation class UpdateStatus {
    companion object {
        const val ADD = 0
        const val MODIFY = 1
        const val DELETE = 2
        const val UPDATE = 3
        const val REFRESH = 4
        const val REPORT = 5
        const val STORAGE = 6
        const val JOIN = 7
        const val BLIND = 8
        const val DELETE_ALL = 9
    }
}
