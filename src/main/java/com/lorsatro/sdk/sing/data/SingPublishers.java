/*
 * Registry of publishers keyed by msid, each mapped to its SingUserInfo and held in a
 * ConcurrentHashMap. Lookups go by msid directly, or by user id through a linear scan.
 * removeAllExceptMe trims the map to at most the one given entry.
 */
package com.lorsatro.sdk.sing.data;

import com.lorsatro.sdk.common.logging.Log;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SingPublishers {
    private static final String TAG = "SingPublishers";
    private final ConcurrentHashMap<String, SingUserInfo> publisherMap = new ConcurrentHashMap<>();

    public void clear() {
        Log.d(TAG, "clear");
        publisherMap.clear();
    }

    public boolean containsKey(String msid) {
        return publisherMap.containsKey(msid);
    }

    /**
     * Scans the entries and returns the msid of the first whose user id equals userId, or null
     * when none match. With duplicate user ids, which one is found depends on iteration order.
     */
    public String getMsidByUserId(String userId) {
        if (publisherMap.isEmpty()) {
            Log.d(TAG, "publisherMap is empty");
            return null;
        }

        for (Map.Entry<String, SingUserInfo> entry : publisherMap.entrySet()) {
            if (entry.getValue().getUserId().equals(userId)) {
                return entry.getKey();
            }
        }

        return null;
    }

    public SingUserInfo getUserInfo(String msid) {
        // ConcurrentHashMap rejects null keys, so a null msid throws here rather than returning
        // null.
        return publisherMap.containsKey(msid) ? publisherMap.get(msid) : null;
    }

    public void put(String msid, SingUserInfo info) {
        publisherMap.put(msid, info);
    }

    public void remove(String msid) {
        if (msid == null) {
            Log.e(TAG, "removePublisher msid is null");
            return;
        }
        Log.d(TAG, "removePublisher : " + msid);
        publisherMap.remove(msid);
    }

    /**
     * Removing inside the loop is allowed because ConcurrentHashMap key iteration tolerates
     * concurrent change. With keys a, b, c and msid b, only b remains; if msid is not a key, the
     * map ends up empty.
     */
    public void removeAllExceptMe(String msid) {
        // keySet() through AbstractMap returns a plain Set on every platform version
        for (String id : ((AbstractMap<String, SingUserInfo>) publisherMap).keySet()) {
            if (!msid.equals(id)) {
                publisherMap.remove(id);
            }
        }
    }
}
