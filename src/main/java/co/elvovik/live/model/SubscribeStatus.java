/*
 * Integer state codes for a subscription, from NONE (0) to RECONNECT (5); the annotation is kept
 * in source only.
 */
package co.elvovik.live.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubscribeStatus {
    int NONE = 0;
    int PREPARING = 1;
    int ON_AIR = 2;
    int ERROR = 3;
    int FINISHED = 4;
    int RECONNECT = 5;
}
