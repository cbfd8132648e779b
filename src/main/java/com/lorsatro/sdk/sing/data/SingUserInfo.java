/*
 * Immutable pair of msid and user id; the constructor takes userId first and msid second, the
 * reverse of the field order.
 */
package com.lorsatro.sdk.sing.data;

public class SingUserInfo {

    private final String msid;
    private final String userId;

    public SingUserInfo(String userId, String msid) {
        this.userId = userId;
        this.msid = msid;
    }

    public String getMsid() {
        return this.msid;
    }

    public String getUserId() {
        return userId;
    }
}
