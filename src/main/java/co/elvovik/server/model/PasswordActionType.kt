/*
 * String codes for the password change branch; SOURCE retention keeps the annotation out of
 * runtime.
 */
package co.elvovik.server.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 비밀번호 변경 분기
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PasswordActionType {
    companion object {
        const val CHANGE_NOW = "4"
        const val CHANGE_NEXT = "3"
    }
}
