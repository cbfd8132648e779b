/*
 * Fetches a DJ's user item and a live's total spoons in parallel and pairs them through
 * ProfileSpoonsZipper. A failure of either request fails the result. The raw TotalSpoons object is
 * kept as it is, with no parsing or error recovery.
 */
package live

import app.api.LiveRepository
import app.api.PostApi
import co.elvovik.core.model.common.TotalSpoons
import co.elvovik.domain.models.UserItem
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/** DJ 프로필과 후원 총액 로딩 모듈 */
class LiveDjProfileLoader(
  private val liveRepo: LiveRepository,
  private val profileRepo: PostApi
) {

  class ProfileSpoonsZipper : BiFunction<UserItem, TotalSpoons, Pair<UserItem, TotalSpoons>> {
    override fun apply(
      t: UserItem,
      u: TotalSpoons
    ): Pair<UserItem, TotalSpoons> {
      return t to u
    }
  }

  fun loadProfileWithSpoons(
    djId: Int,
    liveId: Int
  ): Single<Pair<UserItem, TotalSpoons>> {
    val s1 = profileRepo.getUserItem(djId)
    val s2 = liveRepo.getTotalSpoons(liveId)
    return Single.zip(s1, s2, ProfileSpoonsZipper())
  }
}
