/*
 * Renders the signature cast row from the view model's UI state. A Success state shows the model's
 * contents as a tappable title and three buttons, whose labels come from the model and the current
 * playback status. Any other state shows a single register button. Every click is forwarded to the
 * view model, so the state changes happen there.
 */
package co.elvovik.home.profile.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import co.elvovik.ui.base.UiState
import co.elvovik.view.profile.signaturecast.SignatureCastViewModel

/**
 * The profile's signature cast card: its title (tap to open it), play or pause, mute and like.
 * With no signature cast it offers to register one.
 */
@Composable
fun CastSignatureContent(signatureViewModel: SignatureCastViewModel) {
    // Only UiState.Success counts as loaded. Any other state falls into the register branch.
    when (val state = signatureViewModel.getUiState()) {
        is UiState.Success -> {
            val model = state.model
            // Playing is true only for the exact status string "playing". Any other status makes
            // the first button read Play.
            val playing = signatureViewModel.getPlaybackState().status == "playing"
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    model.contents,
                    Modifier.weight(1f).clickable { signatureViewModel.onCastClicked() }
                )
                // The current playback state and mute flag are passed back unchanged, so the view
                // model decides between play and pause.
                TextButton(onClick = { signatureViewModel.applyPlaybackState(signatureViewModel.getPlaybackState(), model.mute) }) {
                    Text(stringResource(if (playing) R.string.common_pause else R.string.common_play))
                }
                // The model's mute flag is flipped. A muted cast shows Unmute.
                TextButton(onClick = { signatureViewModel.setMute(!model.mute) }) {
                    Text(stringResource(if (model.mute) R.string.common_unmute else R.string.common_mute2))
                }
                TextButton(onClick = { signatureViewModel.likeCast(model) }) {
                    // A liked cast appends a check mark to the Like label.
                    Text(stringResource(R.string.common_like) + if (model.like) " ✓" else "")
                }
            }
        }
        else -> TextButton(onClick = { signatureViewModel.onCloseClicked() }) {
            Text(stringResource(R.string.common_register))
        }
    }
}
