/*
 * Stand-in for com.igaworks.adpopcorn.Adpopcorn of the IGAWorks Adpopcorn offerwall SDK, which no
 * registry serves: there is no offerwall here, so opening it closes it at once and tells the
 * registered listener so.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

public final class Adpopcorn {
    private static volatile IAdPOPcornEventListener listener;
    private static volatile String userId;

    private Adpopcorn() {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void setEventListener(Context context, IAdPOPcornEventListener eventListener) {
        listener = eventListener;
    }

    public static void openOfferWall(Context context) {
        IAdPOPcornEventListener current = listener;
        if (current != null) {
            current.OnClosedOfferWallPage();
        }
    }
}
