/*
 * Clamps both ends into 0..buffer.length and passes them in ascending order, so (8, 3) selects
 * 3..8.
 */
package editor.command

data class SetSelectionCommand(val start: Int, val end: Int) : EditCommand {
    override fun apply(buffer: TextBuffer) {
        val clampedStart = start.coerceIn(0, buffer.length)
        val clampedEnd = end.coerceIn(0, buffer.length)
        if (clampedStart < clampedEnd)
            buffer.setSelection(clampedStart, clampedEnd)
        else
            buffer.setSelection(clampedEnd, clampedStart)
    }
}
