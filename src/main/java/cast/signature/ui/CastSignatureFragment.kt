/*
 * Shows a Compose screen where the user picks one cast from a paged list, or none, and confirms
 * with a Done action. The fragment owns no selection state: the view model holds the list state,
 * the selected id, the nickname and the progress flag, and each render method reads them directly.
 * The screen recomposes when they change, and user taps call back into the view model. setup()
 * must run before the ComposeView is returned, because it starts the first load and wires the
 * one-shot outputs. Those outputs are toasts, the login redirect and the update result that closes
 * the screen.
 */
package cast.signature.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.elvovik.R
import co.elvovik.cast.signature.CastSignatureViewModel
import co.elvovik.domain.models.CastItem
import co.elvovik.login.LoginManager
import co.elvovik.ui.base.UiState
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme as MyTheme
import theme.dimTheme
import modifiers.thenIf
import app.cast.ui.castListRow
import app.chip.AppBar
import app.chip.ChipPanel
import app.chip.ChipType
import app.chip.SkeletonDivider
import app.chip.SkeletonLoading
import ui.TitledText
import co.elvovik.ActiveMenuFragment as BaseFragment

@AndroidEntryPoint
class CastSignatureFragment : Hilt_CastSignatureFragment() {

    /**
     * Scoped to this fragment, so the selection and loaded pages live as long as the fragment
     * instance.
     */
    private val viewModel: CastSignatureViewModel by viewModels()

    @androidx.compose.runtime.Composable
    private fun renderScaffold() {
        Scaffold(
            topBar = { renderToolbar() },
            content = { paddingValues ->
                Column(
                    modifier = Modifier.padding(paddingValues),
                ) {
                    renderContent()
                }

                if (viewModel.showProgressBar.value) {
                    SkeletonDivider()
                }
            },
            backgroundColor = MyTheme.colors.colorBackground,
        )
    }

    @androidx.compose.runtime.Composable
    private fun renderToolbar() {
        // Done works only once a list has loaded, so it stays inert during loading, error or empty
        // states.
        val isDoneEnabled = viewModel.castList is UiState.Success

        AppBar(
            containerColor = MyTheme.colors.colorBackground,
            onBackPressed = { activity?.onBackPressed() },
            navigationIcon = { modifier ->
                Box(
                    modifier = modifier
                        .fillMaxHeight()
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        modifier = Modifier.thenIf(isDoneEnabled) {
                            clickable { viewModel.finishSelect() }
                        },
                        text = getString(R.string.common_done),
                        style = MyTheme.typography.title01Medium,
                        color = if (isDoneEnabled) MyTheme.colors.colorOnSurface else MyTheme.colors.colorOnSurfaceVariant,
                    )
                }
            },
            content = { modifier ->
                TitledText(
                    modifier = modifier,
                    firstText = viewModel.nickname,
                    secondText = getString(R.string.profile_signature_cast),
                    style = MyTheme.typography.title02,
                    color = MyTheme.colors.colorOnSurface,
                )
            }
        )
    }

    @androidx.compose.runtime.Composable
    private fun renderItemList(list: List<CastItem>) {
        val modifier = Modifier
        // Index that triggers paging, five items before the end: with 20 items it is 15. With
        // fewer than five items it is negative, so no index matches and scrolling never asks for
        // more.
        val loadMoreIndex = list.size - 5

        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = getString(R.string.common_unselected),
                style = MyTheme.typography.title01Medium,
                color = MyTheme.colors.colorOnSurface,
            )

            // The "unselected" radio is shown as selected when selectedCastId is null, and tapping
            // it clears the selection by passing a null id.
            Icon(
                painter = painterResource(
                    id = if (viewModel.selectedCastId == null) R.drawable.btn_radio_selected else R.drawable.btn_radio_unselected
                ),
                contentDescription = "Select Nothing",
                modifier = modifier
                    .size(24.dp)
                    .clickable { viewModel.selectCast(castId = null) },
                tint = if (viewModel.selectedCastId == null) MyTheme.colors.colorPrimary else MyTheme.colors.colorSurface,
            )
        }

        LazyColumn(
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 10.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Each row compares its id with selectedCastId to choose both the radio drawable and
            // its tint, so at most one row looks selected at a time.
            itemsIndexed(list) { index, item ->
                val itemDrawableId = if (viewModel.selectedCastId == item.id) R.drawable.btn_radio_selected else R.drawable.btn_radio_unselected
                val itemColor = if (viewModel.selectedCastId == item.id) MyTheme.colors.colorPrimary else MyTheme.colors.colorSurface

                castListRow(
                    title = item.title,
                    nickname = item.userName,
                    listenerCount = item.playCount,
                    likeCount = item.likeCount,
                    thumbnailUrl = item.imageUrl.orEmpty(),
                    duration = item.profileDuration,
                    infoIconRes = itemDrawableId,
                    infoIconTint = itemColor,
                    onClick = { viewModel.selectCast(item.id) },
                )

                // Request the next page once the item five from the end is composed
                if (index == loadMoreIndex) {
                    viewModel.loadMore()
                }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun renderContent() {
        // Error and Empty share the same empty-content panel. Any other UiState subtype renders
        // nothing.
        when (val state = viewModel.castList) {
            is UiState.Loading -> {
                SkeletonLoading(R.drawable.img_skeleton_list_type_b)
            }

            is UiState.Success -> {
                renderItemList(state.model)
            }

            is UiState.Error, is UiState.Empty -> {
                ChipPanel(
                    type = ChipType.Custom(
                        imgResId = R.drawable.img_empty_contents,
                        titleResId = R.string.result_empty_upload_cast,
                    )
                )
            }

            else -> {}
        }
    }

    private fun setup() {
        // Starts the first load; it runs again each time the view is recreated.
        viewModel.loadInitialData()

        // Toasts are collected only while the view lifecycle is at least started, so none are
        // shown against a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect {
                it.show(requireContext())
            }
        }

        viewModel.notAuthenticated.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let {
                LoginManager.openLoginActivity(context)
            }
        }

        // Publishes the outcome under the request key "CastSignatureFragment" before going back.
        // The listener on the previous screen then reads key_update_success, whether the update
        // succeeded or failed.
        viewModel.onUpdateSuccessLiveData.observe(viewLifecycleOwner) { isSuccess ->
            setFragmentResult(
                "CastSignatureFragment",
                bundleOf("key_update_success" to isSuccess)
            )
            // Pops this fragment, which show() put on the back stack.
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setup()
        // The view is built in code: a ComposeView themed with dimTheme and rendering the
        // scaffold.
        return ComposeView(requireContext()).apply {
            setContent {
                MyTheme(dimTheme()) {
                    renderScaffold()
                }
            }
        }
    }

    companion object {
        /**
         * Adds this fragment on top of the container rather than replacing it, and records it on
         * the back stack under the same tag. The same animations are passed for the pop
         * transition. The context must be an AppCompatActivity, or the cast throws.
         */
        fun CastSignatureFragment.show(
            context: Context,
            containerId: Int,
            enterAnim: Int = R.animator.slide_push_right_in,
            exitAnim: Int = R.animator.slide_push_hold,
        ) {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(
                    containerId, this, "CastSignatureFragment"
                )
                .addToBackStack("CastSignatureFragment")
                .commit()
        }

        /**
         * Offers the extension as an ordinary function that takes the fragment as its first
         * argument, using the default animations.
         */
        fun show(fragment: CastSignatureFragment, context: Context, containerId: Int) = fragment.show(context, containerId)
    }
}
