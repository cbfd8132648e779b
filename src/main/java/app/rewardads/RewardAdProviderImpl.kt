/*
 * Loads a rewarded ad with the Google Mobile Ads RewardedAd API and shows it later. load stores
 * the loaded ad in rewardedAd, and show reads it from there. If show runs before any successful
 * load, it reports code 10001. Before showing, show attaches the user id for server-side
 * verification and routes full-screen events through a private adapter. The reward itself arrives
 * through the listener given to RewardedAd.show.
 */
package app.rewardads

import adunits.rewardedAdUnitId
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions

internal class RewardAdProviderImpl(
    private val adRequest: AdRequest
) : RewardAdProvider {

    /**
     * A successful load sets this and a failed load clears it. show only reads it.
     */
    private var rewardedAd: RewardedAd? = null

    override fun load(
        activity: Activity,
        server: String,
        country: String,
        onFailed: (RewardAdError) -> Unit
    ) {
        // The ad unit is picked from server and country.
        val adUnit = rewardedAdUnitId(server, country)
        RewardedAd.load(activity, adUnit, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // The qualified this is needed because the callback parameter has the same name as
                // the field.
                this@RewardAdProviderImpl.rewardedAd = rewardedAd
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(
                    "[ORBIT AD]",
                    "[RewardAdProviderImpl] [load] [onAdFailedToLoad] Fail to load rewarded-ad\n" +
                            loadAdError.message
                )
                // Clearing the field drops any earlier ad, so a later show reports 10001 instead
                // of showing a stale ad.
                rewardedAd = null
                // 10000: the rewarded ad could not be loaded
                onFailed(RewardAdError(10000))
            }
        })
    }

    override fun show(
        activity: Activity,
        userId: Int,
        onShowed: () -> Unit,
        onDismissed: () -> Unit,
        onRewarded: () -> Unit,
        onFailed: (RewardAdError) -> Unit
    ) {
        // The value is copied into a local so the null check smart-casts, which a mutable property
        // does not allow.
        val ad = rewardedAd
        if (ad == null) {
            // 10001: the rewarded ad could not be shown
            onFailed(RewardAdError(10001))
            return
        }

        // Ties the reward to this user, with the id sent as its decimal string.
        val serverSideVerificationOptions = ServerSideVerificationOptions.Builder()
            .setUserId(userId.toString())
            .build()
        ad.setServerSideVerificationOptions(serverSideVerificationOptions)
        // The callback is set before show so that the events of this showing reach these handlers.
        val callback = RewardAdFullScreenCallback(onFailed, onShowed, onDismissed)
        ad.fullScreenContentCallback = callback
        // onRewarded runs from the reward listener, apart from the dismiss callback, and the
        // reward item is not used.
        ad.show(activity) { onRewarded() }
    }

    private class RewardAdFullScreenCallback(
        private val onFailed: (RewardAdError) -> Unit,
        private val onShowed: () -> Unit,
        private val onDismissed: () -> Unit,
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            onDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            Log.e(
                "[ORBIT AD]",
                "[RewardAdProviderImpl] [show] [onAdFailedToShowFullScreenContent]" +
                        " Error occurred : ${adError.message}"
            )
            // This uses the same code as the not-loaded case, with the SDK's error message added.
            onFailed(RewardAdError(10001, adError.message))
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            onShowed()
        }
    }

    companion object
}
