/*
 * Loads a live's spoon aim and total spoon count as one pair. When the item carries aims, both
 * values are fetched in parallel through zip, and only the first aim is kept. Otherwise only the
 * live's own DJ fetches the total, and everyone else gets (null, 0) without any request.
 * Total-spoon errors and unparsable counts become 0.
 */
package live

import account.manager.AuthManager
import app.api.LiveRepository
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.domain.models.LiveItem
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class LiveAimsLoader(
  private val authManager: AuthManager,
  private val liveRepo: LiveRepository
) {

  companion object {
    private const val SPOON_ZERO = 0
  }

  /** 스푼에임과 토탈 스푼 수 모두 가져옴 */
  fun getAimsAndTotal(live: LiveItem): Single<Pair<SpoonAim?, Int>> {
    return if (live.spoonAimList.isNullOrEmpty()) {
      // 스푼에임 리스트 비어있을 때
      handleEmptySpoonAims(live)
    } else {
      // zip fails only if the aims request fails, because getTotalSpoons recovers from its own
      // errors.
      Single.zip(
        getSpoonAims(live.id),
        getTotalSpoons(live.id),
        BiFunction { aims: List<SpoonAim>, totalSpoons: Int ->
          buildAimsPair(aims, totalSpoons)
        }
      )
    }
  }

  private fun handleEmptySpoonAims(
    live: LiveItem
  ): Single<Pair<SpoonAim?, Int>> {
    return if (authManager.userId == live.userId) {
      getTotalSpoons(live.id).map { pairWithNullAims(it) }
    } else {
      // 스푼에임 리스트가 비어있으면 토탈스푼을 서버에서 가져오지 않습니다
      Single.just(null to 0)
    }
  }

  private fun buildAimsPair(
    aims: List<SpoonAim>,
    totalSpoons: Int
  ): Pair<SpoonAim?, Int> {
    // An empty aims list from the server gives a null aim.
    return aims.firstOrNull() to totalSpoons
  }

  private fun pairWithNullAims(totalSpoons: Int): Pair<SpoonAim?, Int> {
    return null to totalSpoons
  }

  fun getSpoonAims(liveId: Int): Single<List<SpoonAim>> {
    return liveRepo.getSpoonAims(liveId)
  }

  fun getTotalSpoons(liveId: Int): Single<Int> {
    return liveRepo.getTotalSpoons(liveId)
      .map { totalSpoons -> totalSpoons.totalSpoons?.toIntOrNull() ?: 0 }
      .onErrorReturn { SPOON_ZERO }
  }
}
