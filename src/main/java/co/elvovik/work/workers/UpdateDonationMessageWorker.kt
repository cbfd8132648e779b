/*
 * Background job that refreshes the donation message stickers for one country and server type,
 * then runs the sticker integrity load for the same country and type. The country codes and server
 * type come from the work input data, with US and production defaults. It succeeds only when both
 * steps complete. Any error is logged to Logcat and to the app log tracker, then turned into a
 * WorkManager result: download failures stop the work, and anything else asks for a retry.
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

// Support donation message
internal class UpdateDonationMessageWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateLatestStickers: StickerUpdater,
    private val checkStickerIntegrity: StickerIntegrityManager,
    private val sLogTracker: SLogTracker
) : RxWorker(appContext, params) {

    override fun createWork(): Single<Result> {
        // If a key is missing, the US region codes and the PROD server name are used, so work
        // enqueued with empty input still runs for those defaults.
        val countryCode = inputData.getString("country_code") ?: Countries.USA.code
        val countryCodeForSticker = inputData.getString("country_code_for_sticker") ?: Countries.USA.codeForSticker
        val typeString = inputData.getString("server_type") ?: ServerType.PROD.name

        // andThen subscribes to the integrity load only after the donation update completes, so an
        // update error skips the load and goes straight to onErrorReturn.
        return updateLatestStickers.updateDonationMessage(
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

                // The extra field records which sticker country code and server type failed, for
                // example "US-code, PROD" when the defaults were used.
                sLogTracker.logFailure(
                    LogEvent.DOWNLOAD_STICKER,
                    "failed",
                    t,
                    "$countryCodeForSticker, $typeString"
                )

                // onErrorReturn turns every error into a Result, so the Single never emits an
                // error. JSON or resource download errors give failure, which WorkManager does not
                // run again. Any other error gives retry, which reschedules the work.
                when (t) {
                    is DownloadJsonFailedException, is DownloadResourceFailedException -> {
                        Result.failure()
                    }
                    else -> Result.retry()
                }
            }
    }

    companion object {
        private const val TAG: String = "UpdateDonationMessageWorker"
    }
}
