/*
 * Draws the storage list screen as a scaffold whose top bar shows the user name beside a localized
 * suffix and offers a back action, and whose body switches on the view model's storage state. A
 * success state lists the storages and turns each click into a CastStorage navigation event on the
 * model. A loading state shows a skeleton divider, an empty state shows a chip panel, and any
 * other state draws nothing.
 */
package cast.storage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import co.elvovik.R
import app.cast2.CastStorageList
import app.chip.AppBar
import app.chip.ChipPanel
import app.chip.ChipType
import app.chip.SkeletonDivider
import ui.TitledText
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import theme.AppTheme
import co.elvovik.ui.cast.storage.CastStorageViewModel

/**
 * The model defaults to the one scoped to the current view model store owner, so callers usually
 * pass only the back handler.
 */
@Composable
fun CastStorageScreen(
    model: CastStorageViewModel = viewModel(),
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = {
            AppBar(
                containerColor = AppTheme.colors.background,
                onBackPressed = {
                    onBackPressed()
                }
            ) {
                // The title reads the current user name once per composition without subscribing to it
                val userName = model.userName.value
                TitledText(
                    modifier = it,
                    firstText = userName,
                    secondText = stringResource(id = R.string.playlist_of_username),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary
                )
            }
        },
        backgroundColor = AppTheme.colors.background
    ) {
        // Padding from the scaffold keeps the content clear of the top bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // collectAsState recomposes this column whenever the storage flow emits a new state.
            val storageList = model.storageFlow.collectAsState().value
            // Any state other than these three, such as an error, leaves the column empty.
            when (storageList) {
                is UiState.Success -> {
                    CastStorageList(
                        storages = storageList.model,
                        onClick = { userId, storageId ->
                            model.navigatePage(UiEvent.CastStorage(userId, storageId))
                        }
                    )
                }

                is UiState.Loading -> {
                    SkeletonDivider()
                }

                is UiState.Empty -> {
                    ChipPanel(type = ChipType.SecondaryChipType)
                }

                else -> {}
            }
        }
    }
}
