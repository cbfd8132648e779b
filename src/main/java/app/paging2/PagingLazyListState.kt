/*
 * Wraps a remembered LazyListState and calls onScrollToBottom when the last visible item comes
 * within distanceFromBottomToPaging items of the end, so the next page can be loaded.
 */
package app.paging2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun rememberPagingLazyListState(
    distanceFromBottomToPaging: Int = 5,
    onScrollToBottom: () -> Unit
): LazyListState {
    val paginationState = rememberLazyListState()
    // True once the last visible item is within the paging distance of the end of the list
    val isAtBottom by remember {
        derivedStateOf {
            val lastVisibleItemIndex =
                paginationState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: Int.MIN_VALUE
            // Example: with 20 items and distance 5 the threshold is 14, so index 14 or later
            // counts; with no visible items Int.MIN_VALUE keeps this false.
            lastVisibleItemIndex >= paginationState.layoutInfo.totalItemsCount - 1 - distanceFromBottomToPaging
        }
    }

    // Keyed on the flag, the effect reruns only when it flips, so the callback fires once per
    // arrival near the bottom, not on every scroll.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom) {
            onScrollToBottom()
        }
    }

    return paginationState
}
