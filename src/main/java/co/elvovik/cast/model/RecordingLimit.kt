/*
 * Pairs a maximum and a minimum recording time for cast and profile recordings.
 */
package co.elvovik.cast.model

enum class RecordingLimit(
    val maxRecordingTime : Int,
    val minRecordingTime : Int
) {
    CAST(3600, 30000),
    PROFILE(60, 3000),
}
