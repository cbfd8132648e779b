/*
 * Source-retained annotation grouping integer PIN result codes: zero means success and the other
 * codes are negative.
 */
package co.elvovik.core.model.auth

@Retention(AnnotationRetention.SOURCE)
annotation class PinStatus {
    companion object {
        // 성공(정상체리)  0
        const val SUCCESS = 0
        const val EXPIRED = -2
        const val WRONG = -1
        const val EXCESS = -3

        // 기타
        const val ELSE = -9999
    }
}
