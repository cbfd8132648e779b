/*
 * Gson result for one searched hashtag, with separate live, cast and talk counts that default to
 * 0.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespSearchedHashtag(
    @SerializedName("tag")
    val hashTag: String? = null,
    @SerializedName("live")
    val liveCount: Int = 0,
    @SerializedName("cast")
    val castCount: Int = 0,
    @SerializedName("talk")
    val talkCount: Int = 0,
)
