package co.elvovik.core.model.http

@Retention(AnnotationRetention.SOURCE)
annotation class PasswordActionType {
    /**
     * These codes are the Strings "3" and "4", not Ints.
     */
    companion object {
        /** 다음엔 비밀번호 변경 */
        const val CHANGE_NEXT = "3"
        /** 지금 비밀번호 변경 */
        const val CHANGE_NOW = "4"
    }
}
