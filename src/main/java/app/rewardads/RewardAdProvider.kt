/*
 * Defines how a rewarded ad is loaded and then shown, with every result reported through
 * callbacks.
 */
package app.rewardads

import android.app.Activity

internal interface RewardAdProvider {
    fun load(activity: Activity, server: String, country: String, onFailed: (RewardAdError) -> Unit)
    fun show(
        activity: Activity,
        userId: Int,
        onShowed: () -> Unit,
        onDismissed: () -> Unit,
        onRewarded: () -> Unit,
        onFailed: (RewardAdError) -> Unit
    )
}
