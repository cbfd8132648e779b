/*
 * Pending guest asks: a list of GuestAskData plus a total count supplied separately by the caller.
 */
package com.lorsatro.sdk.sing.data;

import java.util.List;

public class SingGuestAskListData {

    private final List<GuestAskData> guestAskDataList;
    /**
     * Not derived from the list, so it may differ from guestAskDataList.size().
     */
    private final int totalCnt;

    public SingGuestAskListData(List<GuestAskData> guestAskDataList, int totalCnt) {
        this.guestAskDataList = guestAskDataList;
        this.totalCnt = totalCnt;
    }

    public List<GuestAskData> getGuestAskDataList() {
        return guestAskDataList;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public static class GuestAskData extends SingMessage.UserInfo {

        public GuestAskData(String userId, String msid, String name) {
            super(userId, msid, name);
        }
    }
}
