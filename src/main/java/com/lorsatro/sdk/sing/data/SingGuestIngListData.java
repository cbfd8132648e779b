/*
 * Guest-in-progress list: a list of GuestIngData with a separately supplied total count, mirroring
 * SingGuestAskListData.
 */
package com.lorsatro.sdk.sing.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingGuestIngListData {

    private final List<GuestIngData> guestIngLists;
    private final int totalCnt;

    public SingGuestIngListData(List<GuestIngData> guestIngLists, int totalCnt) {
        this.guestIngLists = guestIngLists;
        this.totalCnt = totalCnt;
    }

    /**
     * Returns the same list reference passed to the constructor, not a copy.
     */
    public List<GuestIngData> getGuestIngDataLists() {
        return guestIngLists;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public static class GuestIngData extends SingMessage.UserInfo {
        /**
         * No constructor parameter sets mute, so it stays null unless Gson fills it from the mute
         * key.
         */
        @SerializedName(value = "mute")
        private String mute;

        public GuestIngData(String userId, String msid, String name) {
            super(userId, msid, name);
        }

        public String getMute() {
            return mute;
        }
    }
}
