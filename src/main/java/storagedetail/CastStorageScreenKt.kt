/*
 * Renders the detail screen for one cast storage. A Scaffold holds a title bar, a scrolling list
 * and a bottom row with the author, share and like controls. The list starts with one header item
 * (thumbnails, title and, for the owner, a privacy toggle), followed by a section chosen by the
 * casts' UiState. CastStorageDetailScreen reads everything from the view model through the private
 * aliases below. It passes user actions back as method references or UiEvents, so the view model
 * owns all state changes. Tapping a cast first gives the whole current list to the view model,
 * then starts CastActivity with an annotated copy of that cast.
 */
package storagedetail

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import co.elvovik.ui.cast.CastListType as CastGroupType
import co.elvovik.ui.cast.storage.detail.CastStorageDetailViewModel
import app.cast.ui.castListRow
import app.format.NumberFormatter
import coil.compose.AsyncImage as ImageGrid
import modifiers.simpleClickable
import modifiers.thenIf
import palette.EmptyPlaylistTint
import palette.LikedRed
import spacer.HorizontalSpacer
import theme.AppTheme
import ui.ImageGrid as ThumbnailGrid
import app.chip.IconLabel
import app.chip.AppBar as TitleBar

// The names this screen uses for the view model's and the state's members.
private val CastStorageDetailViewModel.isMyStorage get() = owner
private val CastStorageDetailViewModel.storage get() = storageState
private val CastStorageDetailViewModel.castsState get() = viewState
private fun CastStorageDetailViewModel.sendEvent(event: UiEvent) = navigateTo(event)
private fun CastStorageDetailViewModel.shareDeeplink() = shareStorage()
private fun CastStorageDetailViewModel.updateSpoonCast(casts: List<CastItem>) = syncSavedCasts(casts)
/**
 * Lets the Success branch of showCastList read its payload as data.
 */
private val <T> UiState.Success<T>.data get() = model

/**
 * 작성자 정보와 공유 / 좋아요 버튼 영역
 */
@Composable
fun storageRow(
    currStorage: CastStorage,
    onClickUser: () -> Unit,
    onClickLike: () -> Unit,
    onClickShare: () -> Unit
) {
    // Fixed 56dp bar with four parts in order: the avatar, a nickname area that takes the leftover
    // width through weight(1f), the share icon, and the like icon with its count.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .background(AppTheme.colors.surface)
        .padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Tapping the avatar calls onClickUser, which the screen turns into a Profile event for
        // the author's id.
        ImageGrid(
            model = currStorage.author.profileUrl,
            contentDescription = "User profile image",
            modifier = Modifier
                .size(32.dp)
                .background(AppTheme.colors.surfaceVariant, CircleShape)
                .border(0.5.dp, AppTheme.colors.outline, CircleShape)
                .clip(CircleShape)
                .clickable { onClickUser() }
        )
        // 프로필 컨텐츠
        Row(modifier = Modifier.weight(1f).padding(start = 8.dp, end = 7.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, fill = false) lets a long nickname shrink and end in an ellipsis instead
            // of pushing the badge out, while a short name takes only its own width.
            Text(
                text = currStorage.author.nickname,
                modifier = Modifier.weight(1f, fill = false),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium
            )
            // This 6dp gap is added whether or not the badge follows it.
            HorizontalSpacer(width = 6.dp)
            // Only verified authors get the badge; its 20dp end padding spaces it from the share
            // icon.
            if (currStorage.author.isVerified) {
                Image(
                    painter = painterResource(R.drawable.ic_img_verified_badge_14),
                    contentDescription = "drawable end resource",
                    modifier = Modifier.padding(end = 20.dp)
                )
            }
        }
        // 공유버튼
        Icon(
            painter = painterResource(R.drawable.ic_share_gray60_32),
            contentDescription = "share",
            modifier = Modifier.size(32.dp).simpleClickable { onClickShare() },
            tint = AppTheme.colors.iconSecondary
        )
        // 좋아요
        val (iconRes, tintColor) = if (currStorage.isLike) {
            Pair(R.drawable.ic_heart_red_100_24, LikedRed) // 좋아요 상태
        } else {
            Pair(R.drawable.ic_like_gray60_32, AppTheme.colors.iconSecondary) // 기본 상태
        }
        HorizontalSpacer(width = 6.dp)
        // The icon and the compact count form one click target. Only the icon tint changes with
        // isLike; the label color stays iconSecondary.
        IconLabel(
            modifier = Modifier.simpleClickable { onClickLike() },
            iconRes = iconRes,
            size = 32.dp,
            tint = tintColor,
            label = NumberFormatter.formatCompact(currStorage.likeCount),
            labelStyle = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.iconSecondary
        )
    }
}

/**
 * 캐스트 목록 아이템 Compose 구조
 */
private fun LazyListScope.castListContent(
    castItems: List<CastItem>,
    isMyselfStorage: Boolean,
    onUpdate: (List<CastItem>) -> Unit,
    onLoadMore: () -> Unit
) = itemsIndexed(castItems) { index, cast ->
    val context = LocalContext.current
    // A cast with a null imageUrl renders nothing, but its index still counts for the paging check
    // below. That check fires when the item at lastIndex - 5 is composed: with 20 casts, at index
    // 14. With 5 or fewer casts, lastIndex - 5 is negative, so it never fires.
    cast.imageUrl?.let { imageUrl ->
        castListRow(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            title = cast.title,
            nickname = cast.userName,
            listenerCount = cast.playCount,
            likeCount = cast.likeCount,
            thumbnailUrl = imageUrl,
            duration = cast.profileDuration,
            onClick = {
                // CastItem update
                onUpdate(castItems)
                // Cast 재생 정보를 추가로 업데이트
                val castListType = CastListType.SAVED
                val castItem = cast.copy(
                    eventLocation = if (isMyselfStorage) "playlist_mine" else "playlist_others",
                    groupName = CastGroupType.SAVED.groupName, // 그룹명
                    position = index + 1
                )
                Intent(context, CastActivity::class.java).run {
                    // castItem is a copy tagged with "playlist_mine" or "playlist_others" (from
                    // isMyselfStorage), the SAVED group name and a 1-based position, so index 0
                    // gives position 1.
                    this.putExtra("spoon_cast_item", castItem)
                    this.putExtra("spoon_cast", castListType)
                    this.putExtra("position", castListType.getPosition(castItem))
                    // context comes from LocalContext, read when the row was composed.
                    context.startActivity(this)
                }
            },
        )
    }
    // 끝에서 5번째 아이템이 노출되면 다음 목록을 불러온다
    if (index == castItems.lastIndex - 5) onLoadMore()
}

/**
 * CastStorageDetailViewModel 호출용
 */
@Composable
fun CastStorageDetailScreen(
    vm: CastStorageDetailViewModel,
    onBackPressed: () -> Unit
) {
    // This state is shared by the LazyColumn and the derived title-visibility flag below.
    val listState = rememberLazyListState()
    // 목록이 스크롤되면 상단 바에 제목을 표시
    val isShowTitle = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    // The top bar's title uses the same blank-title fallback as titleTextItem, so change both
    // together. isPublic receives the scroll flag, not the storage's privacy status.
    Scaffold(
        topBar = {
            showTitleBar(
                isEditable = vm.isMyStorage,
                onBack = onBackPressed,
                onEdit = { vm.sendEvent(UiEvent.EditCastStorage(vm.storage)) },
                title = vm.storage.title.ifBlank { "${stringResource(R.string.menu_cast_storage)} #${vm.storage.orderId}" },
                isPublic = isShowTitle.value
            )
        },
        bottomBar = {
            storageRow(
                currStorage = vm.storage,
                onClickUser = { vm.sendEvent(UiEvent.Profile(vm.storage.author.id)) },
                onClickLike = vm::likeStorage,
                onClickShare = vm::shareDeeplink
            )
        },
        backgroundColor = AppTheme.colors.background,
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The thumbnail, title and privacy selector share one lazy item at index 0.
                // firstVisibleItemIndex > 0 therefore means this whole header has scrolled away.
                item {
                    thumbnailsItem(vm.storage)
                    titleTextItem(vm.storage)
                    if (vm.isMyStorage) {
                        // Only the owner sees the selector; the view model's switchStoragePublic
                        // takes no argument.
                        showPrivacySelector(vm.storage.status, vm::switchStoragePublic)
                    }
                }
                // onBackPressed is passed as onFailure, so an Error state for the casts calls it
                // while the list content is being built and adds no items.
                showCastList(vm.castsState, this, vm.isMyStorage, vm::updateSpoonCast, vm::loadCastsMore, onBackPressed)
            }
        }
    )
}

/**
 * 캐스트 목록 상태에 따른 목록 구성 (실패 시 onFailure 호출)
 */
private fun showCastList(
    state: UiState<List<CastItem>>,
    scope: LazyListScope,
    isMyselfStorage: Boolean,
    onUpdate: (List<CastItem>) -> Unit,
    onLoadMore: () -> Unit,
    onFailure: () -> Unit
) {
    // Success adds an 8dp spacer before the rows, and Empty adds only a 20dp spacer. Error adds no
    // items and calls onFailure instead.
    when (state) {
        is UiState.Loading -> scope.item { CircularProgressIndicator(modifier = Modifier.padding(20.dp)) }
        is UiState.Success -> {
            scope.item { Spacer(modifier = Modifier.height(8.dp)) }
            scope.castListContent(state.data, isMyselfStorage, onUpdate, onLoadMore)
        }
        is UiState.Error -> onFailure()
        is UiState.Empty -> scope.item { Spacer(modifier = Modifier.height(20.dp)) }
    }
}

/**
 * 캐스트 스토리지 상태별 접근 권한 표시
 */
@Composable
private fun showPrivacySelector(
    status: Int,
    onPrivacyChange: () -> Unit
) {
    // A rounded capsule holds both options. Status 1 selects "open" and 0 selects "private"; any
    // other value leaves neither selected.
    Box(modifier = Modifier.fillMaxWidth().height(50.dp), contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .background(AppTheme.colors.surfaceVariant, RoundedCornerShape(30.dp))
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(30.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both options call the same onPrivacyChange, so tapping either one, even the one
            // already selected, asks the view model to switch.
            showPrivacyOption(
                selected = status == 1,
                icon = R.drawable.ic_public_gray80,
                text = R.string.common_open,
                onClick = onPrivacyChange)
            showPrivacyOption(
                selected = status == 0,
                icon = R.drawable.ic_private_gray80,
                text = R.string.common_private,
                onClick = onPrivacyChange)
        }
    }
}

/**
 * 공개 / 비공개 선택 항목
 */
@Composable
private fun showPrivacyOption(
    selected: Boolean,
    icon: Int,
    text: Int,
    onClick: () -> Unit
) {
    // Captured by the thenIf block, which draws the surface-colored pill only behind the selected
    // option.
    val surfaceColor = AppTheme.colors.surface
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(30.dp))
            .thenIf(selected) { background(surfaceColor, RoundedCornerShape(30.dp)) }
            .simpleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // When selected, the icon and the label use the primary color; otherwise both use
        // textDisabled.
        IconLabel(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 18.dp, bottom = 8.dp),
            iconRes = icon,
            size = 20.dp,
            tint = if (selected) AppTheme.colors.primary else AppTheme.colors.textDisabled,
            label = stringResource(text),
            labelStyle = AppTheme.typography.labelSmall,
            color = if (selected) AppTheme.colors.primary else AppTheme.colors.textDisabled
        )
    }
}

/**
 * An empty storage (count == 0) shows a placeholder icon; otherwise a grid of storage.thumbnails
 * appears. Both use the same 140dp rounded, bordered frame.
 */
@Composable
private fun thumbnailsItem(
    storage: CastStorage
) {
    val thumbnailCorner = RoundedCornerShape(6.dp)
    // 내 플레이 리스트 수에 따른 표시 변화
    if (storage.count == 0) {
        // The padding comes last, so the icon sits 30dp inside the 140dp frame instead of filling
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_playlist),
            contentDescription = "empty playlist",
            modifier = Modifier
                .size(140.dp)
                .background(AppTheme.colors.surfaceDim, thumbnailCorner)
                .border(0.5.dp, AppTheme.colors.border, thumbnailCorner)
                .clip(thumbnailCorner)
                .padding(30.dp),
            tint = EmptyPlaylistTint
        )
    } else {
        // ThumbnailGrid gets the thumbnails list as is; the count checked above is not compared
        // with the list's size.
        ThumbnailGrid(
            modifier = Modifier
                .size(140.dp)
                .background(AppTheme.colors.background, thumbnailCorner)
                .border(0.5.dp, AppTheme.colors.border, thumbnailCorner)
                .clip(thumbnailCorner),
            images = storage.thumbnails
        )
    }
}

@Composable
private fun titleTextItem(
    storage: CastStorage
) {
    // ifBlank also replaces a title that is only whitespace. For example, orderId 3 gives the
    // menu_cast_storage string followed by " #3".
    val contentText = storage.title.ifBlank { "${stringResource(R.string.menu_cast_storage)} #${storage.orderId}" }

    // Up to two centered lines, then an ellipsis; the top bar shows the same text on one line.
    Text(
        text = contentText,
        modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 20.dp),
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme.typography.titleLarge
    )
}

/**
 * 상단 바: 편집 가능 시 Title Edit 아이콘 (ic_edit_nor), 스크롤 시 제목 노출
 */
@Composable
private fun showTitleBar(
    isEditable: Boolean,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    title: String,
    isPublic: Boolean
) {
    // The navigation slot holds an edit icon only when the storage is editable. The content slot
    // shows the title only when isPublic is true, which the screen ties to the scroll position.
    TitleBar(
        containerColor = AppTheme.colors.background,
        onBackPressed = onBack,
        navigationIcon = { modifier ->
            if (isEditable) {
                // The modifier comes from TitleBar's slot; the 12dp padding centers the edit icon
                // inside it.
                Box(modifier = modifier.fillMaxSize().padding(12.dp), contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(R.drawable.ic_edit_nor),
                        contentDescription = "Title Edit Icon",
                        tint = AppTheme.colors.primary,
                        modifier = Modifier.simpleClickable { onEdit() }
                    )
                }
            }
        },
        content = { modifier ->
            if (isPublic) {
                // A one-line ellipsized title that appears only after the header item has scrolled
                // out of view.
                Text(
                    text = title,
                    modifier = modifier,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.titleMedium
                )
            }
        }
    )
}
