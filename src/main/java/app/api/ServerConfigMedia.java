package app.api;

import api.SpoonApi;

/**
 * getMedia() of {@link ServerConfig2}, declared in Java so that Kotlin callers may call it as
 * getMedia() and read it as the property media alike.
 */
public interface ServerConfigMedia {
    SpoonApi getMedia();
}
