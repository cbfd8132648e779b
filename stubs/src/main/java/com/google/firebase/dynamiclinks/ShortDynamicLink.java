/*
 * Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink of Firebase Dynamic Links
 * (com.google.firebase:firebase-dynamic-links), which no registry serves: the result type of a
 * short-link task.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
