/*
 * Stand-in for the listener type of Xiaomi's install-referrer library (com.miui.referrer), which no
 * registry here serves. The AppsFlyer SDK names it in a class that the JVM verifies when the SDK
 * starts; the SDK looks for the library's client class first and, not finding it, never uses
 * Xiaomi's referrer. Only this type is given, so that check still finds nothing.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
  void onGetAppsReferrerSetupFinished(int responseCode);

  void onGetAppsServiceDisconnected();
}
