/*
 * Background job that gets the server status, reads its preloading item list and downloads the
 * reward stickers for those items. It reads no input data. Errors are logged and tracked. Only a
 * resource download failure ends the work; any other error, including a failed status fetch, asks
 * for a retry.
 */
package co.elvovik.work.workers

import android.content.Context
import android.util.Log
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.api.ServerConfig2
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.data.exceptions.DownloadResourceFailedException
import app.error.mapping.toLogMessage
import io.reactivex.Single
import app.sticker.RewardStickerDownloader
import app.util.AppLogTracker as SLogTracker

internal class UpdateRewardStickerWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateLatestStickers: RewardStickerDownloader,
    private val spoonServerRepo: ServerConfig2,
    private val sLogTracker: SLogTracker
) : RxWorker(appContext, params) {

    override fun createWork(): Single<Result> {
        // flatMapCompletable starts the download when the item list arrives, and success is
        // reported only after that download completes.
        return spoonServerRepo.getStatus().getPreLoadingItems()
            .flatMapCompletable { updateLatestStickers.downloadStickers(it) }
            .toSingle { Result.success() }
            .onErrorReturn { t ->
                Log.e(
                    "[SPOON_STICKER]",
                    "[sticker][UpdateRewardStickerWorker] createWork - failed: ${t.toLogMessage()}",
                    t
                )

                sLogTracker.logFailure(
                    LogEvent.DOWNLOAD_STICKER,
                    "failed",
                    t
                )

                // A JSON download error is not matched here, so it leads to a retry.
                when (t) {
                    is DownloadResourceFailedException -> Result.failure()
                    else -> Result.retry()
                }
            }
    }
}
