/*
 * Background job that updates the latest stickers for one country and server type, then loads them
 * through the integrity manager with the same country code and type. Inputs come from the work
 * data, with US and production defaults. It succeeds only when both steps complete. Failures are
 * logged and tracked before being mapped to a WorkManager result.
 */
package co.elvovik.work.workers

import android.content.Context
import android.util.Log
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.server.ServerType
import co.elvovik.data.exceptions.DownloadJsonFailedException
import co.elvovik.data.exceptions.DownloadResourceFailedException
import app.local.Region as Countries
import app.error.mapping.toLogMessage
import io.reactivex.Single
import app.sticker2.StickerIntegrityManager
import app.sticker2.StickerUpdater
import app.util.AppLogTracker as SLogTracker

internal class UpdateStickerWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateLatestStickers: StickerUpdater,
    private val checkStickerIntegrity: StickerIntegrityManager,
    private val sLogTracker: SLogTracker
) : RxWorker(appContext, params) {

    override fun createWork(): Single<Result> {
        // When no input is given, the work runs for the US region and the PROD server type.
        val countryCode = inputData.getString("country_code") ?: Countries.USA.code
        val countryCodeForSticker = inputData.getString("country_code_for_sticker") ?: Countries.USA.codeForSticker
        val typeString = inputData.getString("server_type") ?: ServerType.PROD.name

        // The integrity load is subscribed only after the update completes, so an update error
        // skips it.
        return updateLatestStickers.updateLatestStickers(
            countryCode = countryCode,
            countryCodeForSticker = countryCodeForSticker,
            serverType = typeString
        )
            .andThen(checkStickerIntegrity.loadStickers(countryCode, typeString))
            .toSingle { Result.success() }
            .onErrorReturn { t ->
                Log.e(
                    "[SPOON_STICKER]",
                    "[sticker][$TAG] createWork - failed: ${t.toLogMessage()}",
                    t
                )

                // The extra field records which sticker country code and server type failed.
                sLogTracker.logFailure(
                    LogEvent.DOWNLOAD_STICKER,
                    "failed",
                    t,
                    "$countryCodeForSticker, $typeString"
                )

                // Resource and JSON download errors both end the work with failure and are not
                // rerun. Any other error returns retry, so WorkManager schedules the work again.
                when (t) {
                    is DownloadResourceFailedException -> {
                        Result.failure()
                    }
                    is DownloadJsonFailedException -> {
                        Result.failure()
                    }
                    else -> Result.retry()
                }
            }
    }

    companion object {
        private const val TAG: String = "UpdateStickerWorker"
    }
}
