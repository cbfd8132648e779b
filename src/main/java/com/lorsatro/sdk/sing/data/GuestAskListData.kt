/*
 * Holds a nullable list of guest requests and a separately stored total count.
 */
package com.lorsatro.sdk.sing.data

class GuestAskListData(
    val guestAskDataList : List<GuestAskData>?,
    val totalCnt: Int){
    class GuestAskData(
        id: String,
        nickname: String,
        profileUrl: String
    ) : SingMessage.UserInfo(id, nickname, profileUrl)
}
