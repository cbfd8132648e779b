/*
 * Defines the Gson-mapped response shapes: OptionData lists versions, protocols and formats;
 * PublishData holds a Publish result under a "publish" key; and TeardownData holds a name under a
 * "teardown" key. Gson sets fields by reflection, so a key missing from the JSON leaves that field
 * null even though its Kotlin type is non-null.
 */
package com.lorsatro.sdk.sori.api.data

import com.google.gson.annotations.SerializedName

class ResponseData {
    data class OptionData(
        @SerializedName("versions") val versions: List<String>,
        @SerializedName("protocols") val protocols: List<String>,
        @SerializedName("formats") val formats: List<String>
    )

    data class PublishData(
        @SerializedName("publish") val publish: Publish
    ) {
        data class Publish(
            @SerializedName("name") val name: String,
            @SerializedName("transports") val transports: List<Transport>,
            @SerializedName("media") val media: Media,
            @SerializedName("rtmp") val rtmp: Rtmp
        ) {
            /**
             * The JSON port must be numeric for Gson to read it into this Int field.
             */
            data class Transport(
                @SerializedName("type") val type: String,
                @SerializedName("address") val address: String,
                @SerializedName("port") val port: Int
            )

            data class Media(
                @SerializedName("type") val type: String,
                @SerializedName("protocol") val protocol: String,
                @SerializedName("format") val format: String
            )

            /**
             * Groups a url and a name under the "rtmp" key of the publish object.
             */
            data class Rtmp(
                @SerializedName("url") val url: String,
                @SerializedName("name") val name: String
            )
        }
    }

    data class TeardownData(
        @SerializedName("teardown") val teardown: Teardown
    ) {
        data class Teardown(
            @SerializedName("name") val name: String
        )
    }
}
