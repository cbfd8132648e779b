/*
 * Parcelable, Gson-mapped hash tag with per-type counts, plus a label that joins localized live,
 * cast and talk names with those counts.
 */
package co.elvovik.domain.models

import android.os.Parcelable

import co.elvovik.R
import co.elvovik.SpoonApplication

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchHashTag(
        @SerializedName("tag")
        val hashTag: String? = null,
        @SerializedName("live")
        val liveCount: Int = 0,
        @SerializedName("cast")
        val castCount: Int = 0,
        @SerializedName("talk")
        val talkCount: Int = 0
) : Parcelable {

    /**
     * The leading U+200E left-to-right mark keeps the text left-to-right in right-to-left locales,
     * and U+30FB separates the parts, e.g. "<live> 3 ・ <cast> 0 ・ <talk> 1".
     */
    fun getTagCount(): String {
        val appContext = SpoonApplication.AppContextProvider.context()
        return "\u200E${appContext.getString(R.string.common_live)} $liveCount \u30FB ${appContext.getString(R.string.common_cast)} $castCount \u30FB ${appContext.getString(R.string.common_talk)} $talkCount"
    }
}
