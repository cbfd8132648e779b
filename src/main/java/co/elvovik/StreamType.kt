/*
 * Names three content kinds: live, cast and talk.
 */
package co.elvovik

enum class StreamType {
    LIVE,
    CAST,
    TALK
}
