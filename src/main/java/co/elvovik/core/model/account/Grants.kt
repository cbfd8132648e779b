/*
 * Parcelable per-user permission flags stored as integers, where every derived check except
 * isBlock and isLiveBlock treats exactly 1 as granted.
 */
package co.elvovik.core.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 유저 별 권한 설정 데이터클래스
 */
@Parcelize
data class Grants(
    val login: Int = 0,
    val cast: Int = 0,
    val talk: Int = 0,
    val live: Int = 0,
    val adult: Int = 0,
    val phone: Int = 0,
    val payment: Int = 0,
    val auth: Int = 0
) : Parcelable {
    /**
     * Blocked whenever login is anything but 1, so the default of 0 counts as blocked.
     */
    val isBlock: Boolean
        get() = login != 1

    val isCastAuth: Boolean
        get() = cast == 1

    val isTalkAuth: Boolean
        get() = talk == 1

    /**
     * Only live separates -1 (blocked) from 1 (authorized), and 0 counts as neither.
     */
    val isLiveBlock: Boolean
        get() = live == -1

    val isLiveAuth: Boolean
        get() = live == 1

    val isAdultAuth: Boolean
        get() = adult == 1

    val isPaymentAuth: Boolean
        get() = payment == 1

    val isAuth: Boolean
        get() = auth == 1
}
