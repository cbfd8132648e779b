/*
 * Lists current guests with a total count; entries add a mute field.
 */
package com.lorsatro.sdk.sing.data

import com.google.gson.annotations.SerializedName

class GuestIngListData (
    val guestIngDataLists : List<GuestIngData>?,
    val totalCnt: Int
){
    class GuestIngData(
        id: String,
        nickname: String,
        profileUrl: String
    ) : SingMessage.UserInfo(id, nickname, profileUrl){
        /**
         * Read from JSON key "mute" as a String; the private setter makes it read-only outside.
         */
        @SerializedName("mute")
        var mute : String? = null
            private set
    }
}
