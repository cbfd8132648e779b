package co.elvovik.core.model.http

/** 계정 복구 요청 */
data class ReqAccountRestore(
    val restore_key: String = ""
)
