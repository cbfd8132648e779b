/*
 * Event objects for stream and listener changes, each carrying a user id and an owner flag
 * inherited from BaseEvent. Subscribed, Unsubscribed, Published and Unpublished set both values in
 * their constructors, while ListenerJoined and ListenerLeft set only the user id.
 */
package com.lorsatro.sdk.sing.data;

public class SingPubSubEvent {

    /**
     * Setters stay public, so an event's user id and owner flag can still be changed after it is
     * built.
     */
    public static class BaseEvent {
        private String userId;
        /**
         * Defaults to false, the value every ListenerJoined and ListenerLeft keeps, since their
         * constructors never call setOwner.
         */
        private boolean isOwner = false;

        public String getUserId() {
            return userId;
        }

        public boolean isOwner() {
            return isOwner;
        }

        public void setOwner(boolean owner) {
            isOwner = owner;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class Unsubscribed extends BaseEvent {
        public Unsubscribed(String userId, boolean isOwner) {
            setUserId(userId);
            setOwner(isOwner);
        }
    }

    public static class Unpublished extends BaseEvent {
        public Unpublished(String userId, boolean isOwner) {
            setUserId(userId);
            setOwner(isOwner);
        }
    }

    public static class Subscribed extends BaseEvent {
        public Subscribed(String userId, boolean isOwner) {
            setUserId(userId);
            setOwner(isOwner);
        }
    }

    public static class Published extends BaseEvent {
        public Published(String userId, boolean isOwner) {
            setUserId(userId);
            setOwner(isOwner);
        }
    }

    public static class ListenerJoined extends BaseEvent {
        public ListenerJoined(String userId) {
            setUserId(userId);
        }
    }

    public static class ListenerLeft extends BaseEvent {
        public ListenerLeft(String userId) {
            setUserId(userId);
        }
    }
}
