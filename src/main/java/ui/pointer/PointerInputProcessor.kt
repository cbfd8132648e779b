package ui.pointer

import ui.geometry.Offset

/**
 * Keyed by pointer id, and only holds pointers whose last sample was pressed.
 */
internal class PointerInputProcessor {
    private val changes = mutableMapOf<PointerId, TrackedPointer>()

    /** Clear the tracked pointers as if no events have been tracked. */
    fun clear() {
        changes.clear()
    }

    /**
     * Convert a [PointerEvent] to a [PointerInputEvent] by tracking which pointers need to
     * be dispatched and how they should be.
     *
     * @see TrackedPointer
     */
    fun process(
        pointerInputEvent: PointerEvent,
        positionCalculator: PositionCalculator,
    ): PointerInputEvent {
        // LinkedHashMap keeps the samples' order. If an id repeats, the later sample overwrites
        // the earlier entry, but it still sees the tracking the earlier one left.
        val pointers = pointerInputEvent.samples.associateTo(
            LinkedHashMap<PointerId, PointerInputChange>(pointerInputEvent.samples.size)
        ) { pointerInputData ->
            val currentPosition = pointerInputData.position
            // Tracked in global coordinates so that the next event can map it into its own local
            // space through positionCalculator.
            val currentGlobalPosition = pointerInputData.globalPosition

            val changedPointer = changes[pointerInputData.id]
            val previousUptime: Long
            val previousLocalPosition: Offset
            val previousPressed: Boolean

            // An untracked pointer is either new or was released last time. Its previous time and
            // position equal the current ones and previousPressed is false, so a pressed sample
            // reads as a fresh down with zero movement.
            if (changedPointer == null) {
                previousUptime = pointerInputData.uptimeMillis
                previousLocalPosition = currentPosition
                previousPressed = false
            } else {
                previousUptime = changedPointer.uptimeMillis
                previousLocalPosition = positionCalculator
                    .calculateLocal(changedPointer.position)
                previousPressed = changedPointer.pressed
            }

            val pointerInputChange = PointerInputChange(
                id = pointerInputData.id,
                uptimeMillis = pointerInputData.uptimeMillis,
                position = currentPosition,
                pressed = pointerInputData.pressed,
                previousUptimeMillis = previousUptime,
                previousPosition = previousLocalPosition,
                previousPressed = previousPressed,
                isInitiallyConsumed = false,
                type = pointerInputData.type,
                historical = pointerInputData.historical,
                scrollDelta = pointerInputData.scrollDelta
            )

            // Only pressed pointers are remembered, so a pointer that lifts starts over with no
            // previous state when it next appears.
            if (pointerInputData.pressed) {
                // If this pointer is currently down, track it for the next event.
                changes[pointerInputData.id] = TrackedPointer(
                    uptimeMillis = pointerInputData.uptimeMillis,
                    position = currentGlobalPosition,
                    pressed = pointerInputData.pressed,
                    type = pointerInputData.type
                )
            } else {
                // If this pointer is not down, don't track it.
                changes.remove(pointerInputData.id)
            }

            pointerInputData.id to pointerInputChange
        }

        // The source event is passed along with the per-pointer changes.
        return PointerInputEvent(pointers, pointerInputEvent)
    }

    /**
     * The last state(s) of a given [PointerInputChange], so that future [PointerInputChange]s
     * can be translated to start where the last one(s) ended.
     *
     * @property uptimeMillis The uptime in milliseconds at the last state.
     * @property position The position in global coordinates at the last state.
     * @property pressed Whether or not the pointer was down in the last state.
     * @property type The pointer type.
     */
    private class TrackedPointer(
        val uptimeMillis: Long,
        val position: Offset,
        val pressed: Boolean,
        val type: PointerType
    )
}
