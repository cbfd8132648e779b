/*
 * Stand-in for org.webrtc.MediaConstraints of the WebRTC Android library (org.webrtc:google-
 * webrtc), which no registry serves and whose native engine would not load on the JVM: lists of
 * key/value constraints.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
}
