/*
 * Four possible origins of a loaded image, from memory cache to network.
 */
package app.image.loader

enum class LoadedFrom {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
