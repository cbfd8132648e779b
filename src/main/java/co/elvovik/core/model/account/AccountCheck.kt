package co.elvovik.core.model.account

/**
 * 계정 유틸 데이터클래스
 */
data class AccountCheck(
    val k: String? = null
)
