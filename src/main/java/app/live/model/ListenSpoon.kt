/*
 * Record tying a story id to a spoon id, with nullable duration and position that can be
 * reassigned.
 */
package app.live.model

data class ListenSpoon(
        val id: Int? = null,
        var storyId: Int = 0,
        var spoonId: Int = 0,
        var duration: Int? = null,
        var position: Int? = null
)
