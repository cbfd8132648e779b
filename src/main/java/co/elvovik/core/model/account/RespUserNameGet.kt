package co.elvovik.core.model.account

import com.google.gson.annotations.SerializedName

/**
 * 입력받은 문자열이 유저명으로 이미 등록되어 있는지 확인하는 api의 응답
 */
data class RespUserNameGet(
    @SerializedName("is_exist")
    val isExist: Boolean = false
)
