/*
 * Holds a list of InviteData, user entries that add no fields to SingMessage.UserInfo; unlike the
 * guest list classes it carries no total count.
 */
package com.lorsatro.sdk.sing.data;

import java.util.List;

public class SingInviteListData {

    private final List<InviteData> inviteDataLists;

    public SingInviteListData(List<InviteData> inviteDataLists) {
        this.inviteDataLists = inviteDataLists;
    }

    public List<InviteData> getInviteDataLists() {
        return inviteDataLists;
    }

    public static class InviteData extends SingMessage.UserInfo {

        public InviteData(String userId, String msid, String name) {
            super(userId, msid, name);
        }
    }
}
