/*
 * Holds a non-null list of invitees carrying only the inherited user info.
 */
package com.lorsatro.sdk.sing.data

class InviteListData(val inviteDataLists : List<InviteData>){

    class InviteData(
        id: String,
        nickname: String,
        profileUrl: String
    ) : SingMessage.UserInfo(id, nickname, profileUrl)

}
