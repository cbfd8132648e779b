// Stand-in for the drag-to-reorder helpers of a reorderable LazyColumn library, kept by the app
// under the name "resortable", whose Android build no registry serves: a row is dragged by its
// handle, it swaps places with a neighbour once its middle passes the neighbour's, and the caller
// is told each move and the end of the drag. Only the members the app calls.
package resortable

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/** A row's place in the list when it moves. */
data class ItemPosition(val index: Int, val key: Any?)

/** The key of the row a drag handle belongs to, set by ReSortableItem. */
private val LocalReSortableKey = compositionLocalOf<Any?> { null }

class ReSortableLazyListState internal constructor(
    val listState: LazyListState,
    private val onDragStart: () -> Unit,
    private val onMove: (from: ItemPosition, to: ItemPosition) -> Unit,
    private val onDragEnd: (startIndex: Int, endIndex: Int) -> Unit,
) {
    /** Key of the row being dragged, or null while no drag runs. */
    var draggingKey by mutableStateOf<Any?>(null)
        private set

    /** How far the dragged row is drawn from its place in the list, in pixels. */
    var offsetY by mutableStateOf(0f)
        private set

    private var startIndex = -1

    private fun visibleItem(key: Any?) = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }

    internal fun start(key: Any) {
        val item = visibleItem(key) ?: return
        draggingKey = key
        offsetY = 0f
        startIndex = item.index
        onDragStart()
    }

    internal fun drag(dy: Float) {
        val item = visibleItem(draggingKey ?: return) ?: return
        offsetY += dy
        val middle = item.offset + offsetY + item.size / 2f
        val down = offsetY > 0
        val neighbour = listState.layoutInfo.visibleItemsInfo
            .firstOrNull { it.index == if (down) item.index + 1 else item.index - 1 } ?: return
        val neighbourMiddle = neighbour.offset + neighbour.size / 2f
        if (if (down) middle <= neighbourMiddle else middle >= neighbourMiddle) return
        // After the swap the row sits where the list lays it out next, so the drawn offset is kept
        // relative to that place and the row does not jump under the finger.
        val newOffset = if (down) item.offset + neighbour.size else neighbour.offset
        offsetY += item.offset - newOffset
        onMove(ItemPosition(item.index, item.key), ItemPosition(neighbour.index, neighbour.key))
    }

    internal fun end() {
        val key = draggingKey ?: return
        val endIndex = visibleItem(key)?.index ?: startIndex
        draggingKey = null
        offsetY = 0f
        onDragEnd(startIndex, endIndex)
    }
}

@Composable
fun rememberReSortableLazyListState(
    onDragStart: () -> Unit = {},
    onMove: (from: ItemPosition, to: ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    onDragEnd: (startIndex: Int, endIndex: Int) -> Unit = { _, _ -> },
): ReSortableLazyListState {
    val start by rememberUpdatedState(onDragStart)
    val move by rememberUpdatedState(onMove)
    val end by rememberUpdatedState(onDragEnd)
    return remember(listState) {
        ReSortableLazyListState(listState, { start() }, { from, to -> move(from, to) }, { from, to -> end(from, to) })
    }
}

/** Drags start from the rows' detectReSort handles, so the list itself needs nothing more. */
fun Modifier.reSortable(state: ReSortableLazyListState): Modifier = this

/** Makes this view the drag handle of the row around it. */
fun Modifier.detectReSort(state: ReSortableLazyListState): Modifier = composed {
    val key = LocalReSortableKey.current
    pointerInput(state, key) {
        detectDragGestures(
            onDragStart = { key?.let(state::start) },
            onDragEnd = { state.end() },
            onDragCancel = { state.end() },
            onDrag = { change, amount ->
                change.consume()
                state.drag(amount.y)
            },
        )
    }
}

/** One row; the dragged one is drawn above the others at the drag offset. */
@Composable
fun LazyItemScope.ReSortableItem(
    state: ReSortableLazyListState,
    key: Any,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val dragging = state.draggingKey == key
    Box(
        Modifier
            .zIndex(if (dragging) 1f else 0f)
            .graphicsLayer { translationY = if (dragging) state.offsetY else 0f },
    ) {
        CompositionLocalProvider(LocalReSortableKey provides key) { content(dragging) }
    }
}
