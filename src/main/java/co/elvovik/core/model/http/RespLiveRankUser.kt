/*
 * Ranked author's nickname and country, each defaulting to an empty string.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class RespLiveRankUser(val nickname: String = "", val country: String = "")
