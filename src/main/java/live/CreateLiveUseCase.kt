/*
 * Creates a live through the live repository and returns its Single. The only addition is that a
 * failure is reported to the app log tracker under the live-create event.
 */
package live

import app.util.AppLogTracker
import app.api.LiveRepository
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.http.ReqMakeLiveWithSori
import co.elvovik.domain.models.LiveItem
import io.reactivex.Single

/** 라이브 생성 UseCase */
class CreateLiveUseCase(
  private val liveRepo: LiveRepository,
  private val sLogTracker: AppLogTracker
) {

  private fun logCreateFailure(e: Throwable) {
    sLogTracker.logFailure(
      LogEvent.LIVE_CREATE,
      "failed",
      e,
      "createLive - failed"
    )
  }

  fun createLive(makeLive: ReqMakeLiveWithSori): Single<LiveItem> {
    // doOnError only observes the failure. The error still reaches the subscriber after it has
    // been logged.
    return liveRepo.makeLive(makeLive).doOnError(::logCreateFailure)
  }

  /** The same request, for callers that invoke the use case directly. */
  operator fun invoke(makeLive: ReqMakeLiveWithSori): Single<LiveItem> = createLive(makeLive)
}
