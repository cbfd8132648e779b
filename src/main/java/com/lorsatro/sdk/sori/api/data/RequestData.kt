/*
 * Defines the Gson-mapped shape of a publish request. Publish nests a Media object and a Props
 * object, so serializing it gives JSON with "media" and "props" keys, and each field is named by
 * its SerializedName value rather than its Kotlin property name.
 */
package com.lorsatro.sdk.sori.api.data

import com.google.gson.annotations.SerializedName

class RequestData {
    data class Publish(
        @SerializedName("media") val media: Media,
        @SerializedName("props") val props: Props
    ) {
        data class Media(
            @SerializedName("type") val type: String,
            @SerializedName("protocol") val protocol: String,
            @SerializedName("format") val format: String
        )

        /**
         * Keys are snake_case, so liveId is written as "live_id" and sdkVersion as "sdk_version".
         */
        data class Props(
            @SerializedName("country") val country: String,
            @SerializedName("stage") val stage: String,
            @SerializedName("live_id") val liveId: String,
            @SerializedName("user_id") val userId: String,
            @SerializedName("user_tag") val userTag: String,
            @SerializedName("platform") val platform: String,
            @SerializedName("os") val os: String,
            @SerializedName("sdk_version") val sdkVersion: String,
            @SerializedName("meari_version") val meariVersion: String,
            @SerializedName("model_name") val modelName: String
        )
    }
}
