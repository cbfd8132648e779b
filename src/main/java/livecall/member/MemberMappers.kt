package livecall.member

import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import com.lorsatro.sdk.sing.data.SingMessage

/**
 * Default type is 1 here and in toCUMembersFromUsers, but 0 in toCUMembersFromSlots. isMute is not
 * passed, so it keeps CUMember's default.
 */
fun SingMessage.UserInfo.toCUMember(
    managerIds: List<Int>,
    type: Int = 1
): CUMember {
    return CUMember(
        id = this.id,
        nickname = this.nickname,
        profile = this.profileUrl,
        isManager = managerIds.contains(this.id.toInt()),
        type = type
    )
}

/**
 * 멤버 슬롯 목록으로부터 CUMember 목록 생성
 * @param managerIds 매니저 ID 리스트
 * @param type 멤버 타입 (기본값: 0)
 * @return CUMember 리스트
 */
fun List<UserSlot>.toCUMembersFromSlots(
    managerIds: List<Int>,
    type: Int = 0
): List<CUMember> {
    // The early return gives the same result as the chain below on an empty list.
    if (this.isEmpty()) return emptyList()
    // Blank ids are dropped first because slot.id.toInt() below would throw on them. A non-blank,
    // non-numeric id still throws.
    return this
        .filter { !it.id.isBlank() }  // 빈 ID 필터링
        .map { slot ->
            val id = slot.id
            CUMember(
                id = id,
                nickname = slot.nickname,
                profile = slot.profileUrl,
                isManager = managerIds.contains(id.toInt()),
                isMute = slot.isMute,
                type = type
            )
        }
}

/**
 * 온라인 멤버 정보로부터 CUMember 목록 생성
 * @param managerIds 매니저 ID 리스트
 * @param type 멤버 타입 (기본값: 1)
 * @return CUMember 리스트
 */
fun Set<SingMessage.UserInfo>?.toCUMembersFromUsers(
    managerIds: List<Int>,
    type: Int = 1
): List<CUMember> {
    // A null set yields an empty list. Output order follows the set's iteration order.
    return this?.map { userInfo ->
        val id = userInfo.id.toInt()
        CUMember(
            id = userInfo.id,
            nickname = userInfo.nickname,
            profile = userInfo.profileUrl,
            isManager = managerIds.contains(id),
            type = type
        )
    } ?: listOf()
}
