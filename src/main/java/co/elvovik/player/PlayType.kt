package co.elvovik.player

/**
 * What a notification intent asks to open, carried as its "play_type" extra.
 */
enum class PlayType {
    NONE,
    CAST,
    LIVE
}
