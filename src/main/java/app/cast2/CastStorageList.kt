/*
 * Shows cast storages in a scrolling column, one StorageItem per entry, and asks the caller for
 * the next page as the user nears the end. A tap on an item reports its author id and storage id,
 * and a tap on the author does nothing here. The title comes from storageTitle, and the label
 * joins the like count with a localized count string.
 */
package app.cast2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cast.ui.StorageItem
import co.elvovik.core.model.cast.CastStorage

@Composable
fun CastStorageList(
    storages: List<CastStorage>,
    onClick: (authorId: Int, storageId: Int) -> Unit,
    onLoadMore: (() -> Unit)? = null
) {
    // The next page is requested when this item is shown
    val loadMoreIndex = storages.size - 5
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        itemsIndexed(storages) { index, storage ->
            StorageItem(
                storage = storage,
                onClickUser = { },
                onClickStorage = { onClick(storage.author.id, storage.id) },
                title = storage.storageTitle(),
                label = "${storage.likeCount}${stringResource(co.elvovik.R.string.common_string_ea, storage.count)}",
                showAuthor = false,
            )

            // The trigger index is the list size minus 5, so with 20 items it fires when index 15
            // is composed. With fewer than 5 items the index is negative and never fires. The
            // callback runs each time that item is composed, not only once.
            if (index == loadMoreIndex) {
                onLoadMore?.invoke()
            }
        }
    }
}

@Composable
private fun CastStorage.storageTitle(): String {
    // A title that is empty or only whitespace counts as blank.
    val isBlankTitle = title.isBlank()
    // A blank title falls back to the localized storage name, then " #", then orderId. With
    // orderId 3 that gives the name followed by " #3".
    val default = if (isBlankTitle) "${stringResource(co.elvovik.R.string.menu_cast_storage)} #${orderId}" else title
    return if (status == 1) default else "" + default
}
