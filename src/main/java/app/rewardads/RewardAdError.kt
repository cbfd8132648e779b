/*
 * Describes a reward ad failure as a code with an optional message.
 */
package app.rewardads

data class RewardAdError(val code: Int, val msg: String? = null)
