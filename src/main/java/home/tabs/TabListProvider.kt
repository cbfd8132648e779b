/*
 * Builds the ordered list of live tab group indices from the server-provided category ids, then
 * trims or extends it by login state, staff status, event hashtag data and the live-call
 * condition. observeTabs builds the list when it is called and wraps the result in a Single.
 */
package home.tabs

import account.manager.AbTestManager
import account.manager.AuthManager
import app.local.CountryManager
import co.elvovik.settings.AppSettings
import hashtag.EventHashtagGetter
import home.tabs.model.LiveMainGroup
import io.reactivex.Single

/**
 * 탭 그룹 리스트 로직 관리 클래스
 */
class TabListProvider(
    private val authManager: AuthManager,
    private val serverCommonSettings: AppSettings,
    private val local: CountryManager,
    private val abTestManager: AbTestManager,
    private val getEventHashtag: EventHashtagGetter
) {

    private fun buildTabList(): MutableList<Int> {
        val groupIdList = serverCommonSettings.liveListCategoryIds.toMutableList()

        // removeAll drops every occurrence of the login-only indices for logged-out users.
        if (authManager.isLoggedIn().not()) {
            groupIdList.removeAll(LiveMainGroup.getLoginLiveIndexList())
        }

        if (authManager.isStaff()) {
            // Staff indices go at the front, in their own order.
            groupIdList.addAll(0, LiveMainGroup.getStaffLiveIndexList())
        }

        // 구독중&즐겨찾기가 서버에서 내려왔으면 내부에서 구독,즐겨찾기는 그룹 목록에서 지워준다.
        if (groupIdList.contains(LiveMainGroup.SUBSCRIBED_AND_FOLLOWING.index)) {
            // remove takes out only the first occurrence of each value.
            groupIdList.remove(LiveMainGroup.SUBSCRIBED.index)
            groupIdList.remove(LiveMainGroup.FOLLOWING.index)
        }

        // The event tab stays only if the hashtag is non-blank and the list is non-empty.
        if (getEventHashtag.getHashtag().isBlank() || getEventHashtag.getHashtagList().isEmpty()) {
            groupIdList.remove(LiveMainGroup.EVENT_HASHTAG.index)
        }

        if (isLiveCallAvailable()) {
            val index = groupIdList.indexOf(LiveMainGroup.LIVE_CALL.index)
            if (index != -1) {
                // Example: [5, LIVE_CALL, 7] becomes [5, LIVE_CALL, ADVERTISEMENT, 7]. If
                // LIVE_CALL is missing, nothing is added.
                groupIdList.add(index + 1, LiveMainGroup.ADVERTISEMENT.index)
            }
        }

        // The category list is always appended last.
        groupIdList.add(LiveMainGroup.CATEGORY_LIST.index)

        return groupIdList
    }
    private fun isLiveCallAvailable(): Boolean {
        return serverCommonSettings.isLiveEnabled && local.isKorea
    }

    fun observeTabs(): Single<List<Int>> = Single.just(buildTabList())
}
