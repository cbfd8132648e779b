package ui.pointer

import ui.geometry.Offset

/**
 * Pointer event on the screen.
 *
 * @param id This pointer unique id.
 * @param uptimeMillis Milliseconds elapsed from some fixed time. Most useful as a delta from a
 * prior event.
 * @param position Current local position.
 * @param pressed State of the primary button represented by a pointer as indicated by the given id.
 * @param previousUptimeMillis Milliseconds elapsed from some fixed time. Most useful as a delta
 * from a subsequent event.
 * @param previousPosition Previous local position.
 * @param previousPressed State of the primary button represented by a pointer as indicated by the
 * given id prior to the last event.
 * @param isInitiallyConsumed Whether this pointer input was initially consumed.
 * @param type The device-specific type of input for the pointer indicated by [id].
 */
class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    private val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean,
    isInitiallyConsumed: Boolean,
    val type: PointerType = PointerType.Unknown,
    val scrollDelta: Offset = Offset.Zero
) {
    /**
     * Both flags start from isInitiallyConsumed, and isConsumed is true once either flag is set.
     */
    private var consumedState = ConsumedState(isInitiallyConsumed, isInitiallyConsumed)

    /**
     * Null means there is no history; the historical getter then returns an empty list.
     */
    private var _historical: List<HistoricalChange>? = null

    val historical: List<HistoricalChange>
        get() = _historical ?: emptyList()

    constructor(
        id: PointerId,
        uptimeMillis: Long,
        position: Offset,
        pressed: Boolean,
        previousUptimeMillis: Long,
        previousPosition: Offset,
        previousPressed: Boolean,
        isInitiallyConsumed: Boolean,
        type: PointerType,
        historical: List<HistoricalChange>,
        scrollDelta: Offset
    ) : this(
        id,
        uptimeMillis,
        position,
        pressed,
        previousUptimeMillis,
        previousPosition,
        previousPressed,
        isInitiallyConsumed,
        type,
        scrollDelta
    ) {
        // Runs after the primary constructor, which always leaves the history null.
        _historical = historical
    }

    /**
     * Sets both flags. No member shown here clears them, so a consumed change stays consumed.
     */
    fun consume() {
        consumedState.downChange = true
        consumedState.upChange = true
    }

    /**
     * historical has no default, so every copy must be given its history explicitly.
     */
    fun copy(
        id: PointerId = this.id,
        currentTime: Long = this.uptimeMillis,
        currentPosition: Offset = this.position,
        currentPressed: Boolean = this.pressed,
        previousTime: Long = this.previousUptimeMillis,
        previousPosition: Offset = this.previousPosition,
        previousPressed: Boolean = this.previousPressed,
        type: PointerType = this.type,
        historical: List<HistoricalChange>,
        scrollDelta: Offset = this.scrollDelta
    ): PointerInputChange {
        // false here is replaced just below. Because the state object is shared, consuming either
        // the copy or this change makes isConsumed true on both.
        val change = PointerInputChange(
            id, currentTime, currentPosition, currentPressed, previousTime, previousPosition,
            previousPressed, false, type, historical, scrollDelta
        )
        // The copy shares the consumed state with this change.
        change.consumedState = consumedState
        return change
    }

    /**
     * Either flag alone is enough to report the change as consumed.
     */
    val isConsumed: Boolean get() = consumedState.downChange || consumedState.upChange

    override fun toString(): String {
        return "PointerInputChange(id=${id}, uptimeMillis=${uptimeMillis}, " +
                "position=${position}, pressed=${pressed}, " +
                "previousUptimeMillis=${previousUptimeMillis}, " +
                "previousPosition=${previousPosition}, " +
                "previousPressed=${previousPressed}, isConsumed=$isConsumed, type=$type, " +
                "historical=$historical,scrollDelta=$scrollDelta)"
    }
}
