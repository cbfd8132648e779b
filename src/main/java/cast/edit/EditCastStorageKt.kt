/*
 * Builds the Compose screen for editing a stored cast list: a title field capped at 30 characters
 * and a paged list of cast items that can be reordered by dragging and deleted row by row.
 * EditCastStorageScreen reads every piece of state from the view model and sends each edit back to
 * it: title changes, deletions, a move for each step of a drag, and a save-enabled refresh when a
 * drag ends. Done calls save. When the view model's result flow then emits a non-null pair, the
 * screen hands that pair to onBackPressed and shows a toast.
 */
package cast.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import button.ClickableIcon
import co.elvovik.R
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import app.paging2.rememberPagingLazyListState
import palette.RequiredMarkDark
import palette.RequiredMarkLight
import resortable.ReSortableItem
import resortable.detectReSort
import resortable.reSortable
import resortable.rememberReSortableLazyListState
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import theme.AppTheme
import app.util.ToastUtil
import toast.ContextResourceUtils
import app.chip.AppBarWithActions
import app.chip.SkeletonLoading

/**
 * Shows the cast items in a drag-to-reorder lazy list. Scrolling to the bottom requests the next
 * page, and each row's delete icon reports that item's id through onClickDelete.
 */
@Composable
fun CastList(
    vm: EditCastStorageViewModel,
    loadMore: () -> Unit,
    onClickDelete: (position: Int) -> Unit,
    onSwapCast: (from: Int, to: Int) -> Unit,
    onSwapDone: () -> Unit,
) {
    val context = LocalContext.current
    // This same list state is passed into the reorder state below, so paging and dragging act on
    // one LazyColumn.
    val listState = rememberPagingLazyListState(onScrollToBottom = { loadMore.invoke() })
    // Gives a short 10 ms vibration as haptic feedback when a drag begins.
    val onDragStart: () -> Unit = {
        ContextResourceUtils.vibrate(context, 10L)
    }
    // onMove fires for each position the dragged row crosses, so the view model moves the item
    // step by step during the drag. Dragging from index 2 to index 4 produces moves 2→3 and then
    // 3→4. onDragEnd then calls onSwapDone once, after the drag has finished.
    val r = rememberReSortableLazyListState(
        onDragStart = onDragStart,
        onMove = { from, to ->
            onSwapCast(from.index, to.index)
        },
        listState = listState,
        onDragEnd = { _, _ ->
            onSwapDone()
        }
    )

    // The reSortable modifier must sit on the same LazyColumn that uses r.listState, because the
    // reorder logic reads item positions from that state.
    LazyColumn(state = r.listState, modifier = Modifier.reSortable(r)) {
        // A null list is treated as empty here. The screen only composes CastList once the items
        // are non-null and non-empty.
        val list = vm.getCastItems() ?: emptyList()
        items(
            items = list,
            key = { item -> item }) { item ->
            ReSortableItem(r, key = item) { isDragging ->
                Card(
                    backgroundColor = AppTheme.colors.background,
                    elevation = (if (isDragging) 16 else 0).dp
                ) {
                    // The drag-detection modifier is passed down and applied only to the trailing
                    // list icon in the row, so a drag starts from that handle and not from the
                    // whole row.
                    CastItemRow(
                        modifier = Modifier.detectReSort(r),
                        cast = item,
                        onClickDelete = { onClickDelete(item.id) }
                    )
                }
            }
        }
    }
}

/**
 * Shows Done as plain text that acts as a button. When saving is disabled, clicks are ignored and
 * the text uses the disabled colour.
 */
@Composable
private fun DoneButton (
    isSaveEnabled: Boolean,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.common_done),
        modifier = Modifier.clickable(enabled = isSaveEnabled, role = Role.Button, onClick = onClick),
        color = if (isSaveEnabled) AppTheme.colors.primary else AppTheme.colors.disabled,
        style = AppTheme.typography.subtitle)
}

/**
 * Chooses what to show from the view model's state. While the items are null it shows a skeleton,
 * an empty list shows the empty state, and any other list shows the reorderable list.
 */
@Composable
fun EditCastStorageScreen(
    vm: EditCastStorageViewModel,
    onBackPressed: (suggest: String?, result: List<CastItem>?) -> Unit,
) {
    // The flow starts as null, so nothing happens until the view model emits a result. The first
    // value of the pair is passed as the suggestion and the second as the edited list.
    val result = vm.getResults().collectAsState(initial = null).value
    // Keyed on the result, so the callback and toast run once for each new non-null value and not
    // on every recomposition.
    LaunchedEffect(result) {
        result?.let {
            onBackPressed(it.first, it.second)
            ToastUtil.show(R.string.result_edited)
        }
    }
    // Pressing back returns null for both arguments, which tells the caller that nothing was
    // saved.
    Scaffold(topBar = {
        AppBarWithActions(
            containerColor = AppTheme.colors.background,
            onBackPressed = { onBackPressed(null, null) },
            title = {},
            actionMenu = {
                DoneButton(isSaveEnabled = vm.isSaveEnabled(), onClick = {
                    vm.save()
                })
            }
        )
    }, backgroundColor = AppTheme.colors.background) { inset ->

        Column(modifier = Modifier
            .padding(inset)
            .fillMaxSize()) {
            TitleSection(title = vm.getTitle(), length = vm.getTitleLength(), onTitleChange = vm::onTitleChanged)

            VerticalSpacer(16.dp)

            val castItems = vm.getCastItems()
            if (castItems == null) {
                SkeletonLoading(R.drawable.img_skeleton_list_type_b)
            } else if (castItems.isEmpty()) {
                EmptyState()
            } else {
                CastList(
                    vm = vm,
                    loadMore = { vm.loadMore() },
                    onClickDelete = { position -> vm.removeCast(position) },
                    onSwapCast = { from, to -> vm.moveCast(from, to) },
                    onSwapDone = vm::updateSaveEnabled,
                )
            }

        }
    }
}

@Composable
fun EmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_empty_contents),
                contentDescription = "",
            )
            VerticalSpacer(24.dp)
            Text(text = stringResource(R.string.cast_storage_empty), color = AppTheme.colors.textSecondary, style = AppTheme.typography.title)
        }
    }
}

/**
 * Draws one cast row. Only status 1 loads the thumbnail and uses normal text colours. Every other
 * status uses the disabled colour.
 */
@Composable
fun CastItemRow(
    modifier: Modifier,
    cast: CastItem,
    onClickDelete: () -> Unit,
) {
    Row(Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp, horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        ClickableIcon(R.drawable.ic_remove_circle, tint = AppTheme.colors.disabled, onClick = onClickDelete)
        HorizontalSpacer(12.dp)
        Box(contentAlignment = Alignment.Center) {
            // A null model means no image request is made for items whose status is not 1.
            val painter = rememberAsyncImagePainter(model = if (cast.status == 1) cast.imageUrl else null)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .background(AppTheme.colors.placeholder, RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            // The placeholder cast icon covers the thumbnail while it is loading, when loading
            // fails, or when the status is 0. An item with status 2 has a null model, so its
            // painter never reaches Success and the icon stays shown.
            if (painter.state !is AsyncImagePainter.State.Success || cast.status == 0) {
                Icon(painter = painterResource(id = R.drawable.ic_playlist_cast), contentDescription = null, tint = Color.White, modifier = Modifier.size(28.dp))
            }
        }
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 12.dp, end = 20.dp), verticalArrangement = Arrangement.Center) {
            Text(cast.title, color = if (cast.status == 1) AppTheme.colors.textPrimary else AppTheme.colors.disabled, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTheme.typography.subtitle)
            Text(cast.author?.nickname.orEmpty(), color = if (cast.status == 1) AppTheme.colors.textSecondary else AppTheme.colors.disabled, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTheme.typography.caption)
        }
        // The caller's modifier, which carries drag detection, is applied here, so this icon is
        // the drag handle.
        Icon(painter = painterResource(id = R.drawable.ic_list), contentDescription = null, tint = AppTheme.colors.disabled, modifier = modifier.size(24.dp))
    }
}

/**
 * Shows the title input with a character counter, and shows a placeholder when the title is empty.
 * The caller supplies length, and that value controls both the counter and the placeholder.
 */
@Composable
fun TitleSection(title: String, length: Int, onTitleChange: (String) -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.common_title), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
            // The counter appears only for a non-empty title, for example "(12/30)".
            if (length > 0) {
                Text("($length/30)", color = AppTheme.colors.textSecondary, style = AppTheme.typography.label)
            }
        }
        Box {
            // An edit that would make the title longer than 30 characters is dropped entirely, not
            // cut short. Pasting text that would reach 35 characters leaves the title unchanged.
            BasicTextField(
                value = title,
                onValueChange = {
                    if (it.length <= 30) onTitleChange(it)
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppTheme.typography.body.copy(AppTheme.colors.textPrimary),
                cursorBrush = SolidColor(AppTheme.colors.accent)
            )

            // The placeholder is stacked over the empty field inside the Box and disappears as
            // soon as length is non-zero.
            if (length == 0) {
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = AppTheme.colors.disabled)) {
                            append(stringResource(R.string.cast_add_input_guide_title))
                        }
                        // The required-mark colour follows the system dark-theme setting directly,
                        // not AppTheme.
                        withStyle(SpanStyle(color = if (isSystemInDarkTheme()) RequiredMarkDark else RequiredMarkLight)) {
                            append("*")
                        }
                    },
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
