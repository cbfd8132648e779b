/*
 * Shows a list of cast items as a Compose list inside a bottom sheet dialog, marks the current
 * item and reports taps to the host as a fragment result. newInstance puts the list type and the
 * starting state into the arguments. The composable reads the items, the current state and the
 * loading flag from the view model. playItem looks up an item in the argument list and writes a
 * new CurrCastState into the view model, and the list then highlights and scrolls to that item. A
 * drag on the handle or the title row moves the sheet between its collapsed, expanded and hidden
 * states.
 */
package cast.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import co.elvovik.R
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import colors.DimmedBackground
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import co.elvovik.cast.bottomsheet.CastPlaylistViewModel
import dagger.hilt.android.AndroidEntryPoint
import components.AnimationOverlay
import components.BottomSheetHandle
import components.LoadingIndicator
import image.NetworkImage
import kotlinx.parcelize.Parcelize
import modifiers.thenIf
import theme.AppTheme
import theme.AppTheme as ProvideAppTheme
import theme.appColors as rememberAppColors
import spacer.HorizontalSpacer

@AndroidEntryPoint
class CastPlaylistBottomSheet : Hilt_CastPlaylistBottomSheet() {

    /**
     * Data class equality covers both fields, so the LaunchedEffect keyed on this value restarts
     * when the cast changes and also when only isPlaying changes. It is Parcelable so it can be
     * stored in the arguments bundle.
     */
    @Parcelize
    data class CurrCastState(val cast: CastItem, val isPlaying: Boolean) : Parcelable
    private val viewModel by viewModels<CastPlaylistViewModel>()

    companion object {
        // The "key_spoon_cast" key must match the one castItems reads back.
        fun newInstance(currCast: CastItem, isCastPlaying: Boolean, spoonCast: CastListType): CastPlaylistBottomSheet {
            val currCastState = CurrCastState(currCast, isCastPlaying)
            return CastPlaylistBottomSheet().apply {
                arguments = bundleOf(
                    "key_spoon_cast" to spoonCast,
                    "key_curr_cast_state" to currCastState,
                )
            }
        }
    }

    /**
     * This is null when the fragment has no arguments or when the entry is not a CastListType.
     */
    private val castItems: List<CastItem>?
        get() = (arguments?.get("key_spoon_cast") as? CastListType)?.items

    /**
     * PlayList calls checkNotNull on the items and on the current state, so the view model must
     * hold both values before the first composition. The loading indicator is drawn after the list
     * in the same theme block, so it sits on top of the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ProvideAppTheme(rememberAppColors()) {
                    PlayList(viewModel.castItemFlow.value, viewModel.currCastState.value)
                    if (viewModel.loadingFlow.value) {
                        LoadingIndicator()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate, so the style is set before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OptionBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // 72dp converted to pixels: at density 3 this gives 216 px.
        val topOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, resources.displayMetrics).toInt()
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED

                // On a 2400 px tall screen at density 3, maxHeight is 2400 − 216 = 2184 and
                // peekHeight is 1200.
                maxHeight = resources.displayMetrics.heightPixels - topOffset
                peekHeight = resources.displayMetrics.heightPixels / 2
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun PlayList(songs: List<CastItem>?, currCastState: CurrCastState?) {
        // If either value is null, an IllegalStateException is thrown during composition.
        checkNotNull(songs)
        checkNotNull(currCastState)
        // If the dialog is missing or is not a BottomSheetDialog, nothing is drawn, because the
        // drag handling needs its behavior.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return

        val listState = rememberLazyListState()
        val nestedScrollInterop = rememberNestedScrollInteropConnection()
        // The next page is requested once the item five places before the end is shown
        val loadMoreIndex = songs.lastIndex - 5

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
                .background(
                    AppTheme.colors.sheetBackground,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                ),
        ) {
            // The handle and the title row both get the same drag handling, so dragging either one
            // can move the sheet.
            BottomSheetHandle(Modifier.addDragEvent(bottomSheetDialog))

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
                    .height(44.dp)
                    .addDragEvent(bottomSheetDialog),
            ) {
                Text(
                    text = stringResource(R.string.cast_playlist_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                )
            }

            // The interop connection sends the list's scroll through nested scrolling, so the
            // sheet behavior can respond to scrolls that start in the list.
            LazyColumn(
                modifier = Modifier.fillMaxSize()
                    .nestedScroll(nestedScrollInterop),
                state = listState,
                contentPadding = PaddingValues(top = 6.dp),
            ) {
                itemsIndexed(songs) { index, item ->

                    TrackCard(
                        modifier = Modifier.fillMaxWidth()
                            .clickable {
                                // Only the index is sent, under "key_next_item"; this sheet does
                                // not change its own state here. The highlight moves only when
                                // playItem is called.
                                setFragmentResult("CastPlaylistBottomSheet", bundleOf("key_next_item" to index))
                            },
                        imageUrl = item.imageUrl ?: "",
                        title = item.title,
                        userName = item.userName,
                        isCurrent = item.id == currCastState.cast.id,
                        isPlaying = currCastState.isPlaying,
                    )

                    // This call runs while the row is being composed, so it can fire again each
                    // time that row comes back into view. With 20 songs, lastIndex is 19 and the
                    // trigger row is 14. With five or fewer songs, loadMoreIndex is negative and
                    // the call never happens.
                    if (index == loadMoreIndex) {
                        viewModel.loadMore()
                    }
                }
            }

            // Keeps the current cast in view, one row below the top of the list
            LaunchedEffect(currCastState) {
                val index = songs.indexOfFirst { it.id == currCastState.cast.id }
                if (index == -1) return@LaunchedEffect
                // If the current item is at index 7, the list scrolls to 6 so that item 7 sits in
                // the second row. Index 0 stays at 0, and an id that is not in the list (index −1)
                // leaves the scroll unchanged.
                listState.scrollToItem(if (index != 0) index - 1 else 0)
            }
        }
    }

    @Composable
    private fun Thumbnail(
        url: String,
        modifier: Modifier = Modifier,
    ) {
        // The image is cropped into a 48dp square, clipped to rounded corners and then given a
        // thin border.
        NetworkImage(
            path = url,
            description = "Thumbnail",
            modifier = modifier.size(48.dp)
                .clip(RoundedCornerShape(6.dp))
                .border(0.5.dp, AppTheme.colors.border),
            contentScale = ContentScale.Crop,
        )
    }

    @Composable
    private fun TitleAndSubtitle(
        title: String,
        subtitle: String,
    ) {

        // The title is placed above the smaller subtitle, each in its own theme color.
        Column {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )

            Text(
                text = subtitle,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
        }
    }

    @Composable
    private fun TrackCard(
        modifier: Modifier = Modifier,
        imageUrl: String,
        title: String,
        userName: String,
        isCurrent: Boolean,
        isPlaying: Boolean,
    ) {
        // The selected color is read once here and applied only to the current row.
        val selectedBackground = AppTheme.colors.selectedBackground
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .thenIf(isCurrent) {
                    // The background comes before the padding in the modifier chain, so the
                    // highlight fills the whole row including its padding.
                    background(selectedBackground)
                }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {

            if (isCurrent) {
                // Only the current row uses the overlay. It receives the equalizer resource and
                // isPlaying, and wraps a half-transparent thumbnail on a dimmed background.
                AnimationOverlay(
                    Modifier.background(Color.Black, RoundedCornerShape(6.dp)),
                    R.raw.playlist_equalizer,
                    isPlaying,
                ) {
                    Thumbnail(
                        url = imageUrl,
                        modifier = Modifier
                            .background(DimmedBackground, RoundedCornerShape(6.dp))
                            .alpha(0.5f),
                    )
                }
            } else {
                Thumbnail(url = imageUrl)
            }

            HorizontalSpacer(12.dp)

            TitleAndSubtitle(title = title, subtitle = userName)
        }
    }

    /**
     * composed gives each modified element its own dragAmount. Drag deltas add up while the drag
     * lasts, so a total below zero means an upward drag. For example, a total of −40 on a
     * collapsed sheet expands it, while a downward drag hides it. An expanded sheet collapses only
     * on a downward drag. Other states, such as settling, are left as they are.
     */
    private fun Modifier.addDragEvent(dialog: BottomSheetDialog): Modifier = composed {
        var dragAmount by remember { mutableStateOf(0f) }
        draggable(
            state = rememberDraggableState { delta -> dragAmount += delta },
            orientation = Orientation.Vertical,
            onDragStopped = {
                // Moves the sheet one step in the direction of the finished drag
                if (dialog.behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    dialog.behavior.state = if (dragAmount < 0f) {
                        BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        BottomSheetBehavior.STATE_HIDDEN
                    }
                } else if (dialog.behavior.state == BottomSheetBehavior.STATE_EXPANDED && dragAmount > 0f) {
                    dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                dragAmount = 0f
            },
        )
    }

    /**
     * The item is taken from the list in the arguments, not from the view model's list. An index
     * outside that list throws, and without an argument list the call does nothing.
     */
    fun playItem(index: Int, isPlaying: Boolean) {
        val items = castItems ?: return
        viewModel.currCastState.value = CurrCastState(items[index], isPlaying)
    }
}
