package co.elvovik.domain.models

/**
 * 0 means not closed; 1 to 3 tell how the close happened.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CloseStatus {
    companion object {
        const val NOT_CLOSE = 0 // Close 되지 않음
        const val NORMAL = 1 // 정상 종료
        const val UNEXPECTED = 2 // 예기치 않은 종료
        const val FORCE = 3 // 강제 종료
    }
}
