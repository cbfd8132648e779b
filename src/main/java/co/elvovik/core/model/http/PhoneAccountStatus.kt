/*
 * Source-only integer codes for account existence, where 0 means a member and -1 a non-member,
 * matching PhoneAccountCheck's statusCode default.
 */
package co.elvovik.core.model.http

/**
 * 계정 상태
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PhoneAccountStatus {
    companion object {
        /** 회원 */
        const val EXIST = 0

        /** 비회원 */
        const val NOT_EXIST = -1
    }
}
