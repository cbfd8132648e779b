/*
 * Shows a list of storages in a scrolling column, one StorageItem per entry, and asks for more
 * rows near the end. Unlike CastStorageList, a tap on the author goes to onClickUser with the
 * author id. Items are spaced further apart, and StorageItem's own showAuthor default is kept. A
 * blank title falls back to a localized name plus the order id.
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
fun CastUserList(
    storages: List<CastStorage>,
    onClick: (authorId: Int, storageId: Int) -> Unit,
    onClickUser: (authorId: Int) -> Unit,
    onLoadMore: (() -> Unit)? = null
) {
    // The next page is requested when this item is shown
    val loadMoreIndex = storages.size - 5
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(26.dp)
    ) {
        itemsIndexed(storages) { index, storage ->
            StorageItem(
                storage = storage,
                onClickUser = { onClickUser(storage.author.id) },
                onClickStorage = { onClick(storage.author.id, storage.id) },
                title = storage.title.let { title ->
                    when {
                        // The localized name and orderId are joined with no separator, unlike the
                        // " #" used in CastStorageList.
                        title.isBlank() -> "${stringResource(co.elvovik.R.string.menu_cast_storage)}${"" + storage.orderId}"
                        else -> title
                    }
                },
                label = "${storage.likeCount}${stringResource(co.elvovik.R.string.common_string_ea, storage.count)}",
            )

            // The same rule as CastStorageList applies: the callback fires when index size minus 5
            // is composed. With 12 items that is index 7, and lists shorter than 5 never trigger
            // it.
            if (index == loadMoreIndex) {
                onLoadMore?.invoke()
            }
        }
    }
}
