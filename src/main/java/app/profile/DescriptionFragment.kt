/*
 * Shows a full-screen Compose page for a description, either read-only or as an editor capped at
 * 500 characters, and hands edited text back through a fragment result. A caller builds it with
 * newInstance, which packs title, text and mode into arguments, then adds it over the activity
 * content with show. The getters at the bottom read those arguments back. The screen compares the
 * original argument text with the view model's descriptionState to enable Save and to decide
 * whether back needs a discard prompt. The soft-input mode is switched to resize while the view
 * exists and set to pan when it is destroyed.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import javax.inject.Inject
import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.chip.AppBar
import app.dialog3.AlertDialog
import palette.HintDark
import palette.HintLight
import theme.AppTheme
import theme.AppTheme as ProvideAppTheme
import theme.appColors
import toast.showToast
import share.ShareUtils
import co.elvovik.R
import co.elvovik.ActiveMenuFragment as BaseFragment

class DescriptionFragment : Hilt_DescriptionFragment() {

    companion object {
        /**
         * Both show functions compile to a JVM method taking (DescriptionFragment, Context), so
         * this rename is what lets them coexist; Java callers use showFragment.
         */
        @JvmName("showFragment")
        fun show(fragment: DescriptionFragment, context: Context) = fragment.show(context)

        fun DescriptionFragment.show(context: Context) {
            // The cast throws if the resolved activity is not a FragmentActivity. The fragment is
            // added on top of android.R.id.content rather than replacing it, and the back-stack
            // entry is what every popBackStack call in this class removes.
            with(ShareUtils.getActivity(context) as FragmentActivity) {
                this.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, this@show, "DescriptionFragment")
                    .addToBackStack("DescriptionFragment")
                    .commit()
            }
        }

        /**
         * Mode 0 shows the text read-only and mode 1 opens the editor; any other value makes
         * renderByMode show a failure toast and close the page.
         */
        fun newInstance(
            title: String,
            text: String = "",
            mode: Int = 0
        ): DescriptionFragment = DescriptionFragment().apply {
            arguments = bundleOf(
                "key_title" to title,
                "key_desc" to text,
                "key_mode" to mode
            )
        }
    }

    @Inject
    lateinit var authManager: AuthManager

    private val viewModel: DescriptionViewModel by viewModels()

    @Composable
    private fun renderText() {
        val scrollState = rememberScrollState()
        Text(
            text = viewModel.descriptionState.value,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp
                )
                .verticalScroll(scrollState),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
    }

    @Composable
    private fun renderScreen() {
        // The Scaffold passes its inner padding to the Column so the content starts below the top
        // bar.
        Scaffold(
            topBar = { renderTopBar() },
            backgroundColor = AppTheme.colors.background,
            content = {
                Column(Modifier.padding(it)) {
                    renderByMode()
                }
            }
        )

        // This is held with remember, not rememberSaveable, so the prompt's visibility resets when
        // the composition is recreated.
        var isVisible by remember { mutableStateOf(false) }
        // If the text differs from the original argument, back opens the discard prompt instead of
        // leaving. If it matches, for example when it was edited and then restored, back closes
        // the page at once.
        BackHandler {
            if (description != viewModel.descriptionState.value) {
                isVisible = true
            } else activity?.supportFragmentManager?.popBackStack()
        }

        if (isVisible) {
            // Confirming pops the fragment without saving; cancelling or dismissing only hides the
            // prompt and keeps the edits.
            AlertDialog(
                onDismissRequest = { isVisible = false },
                confirmButton = {
                    activity?.supportFragmentManager?.popBackStack()
                },
                cancelButton = { isVisible = false },
                content = { Text(text = stringResource(R.string.description_discard_confirm)) }
            )
        }
    }

    @Composable
    private fun renderTopBar() {
        // The app-bar back calls the activity's onBackPressed, which goes through the same back
        // dispatcher, so the BackHandler's discard check applies here too.
        AppBar(
            onBackPressed = { activity?.onBackPressed() },
            navigationIcon = {
                if (mode == 1) {
                    // Save is shown only in editor mode and is enabled only while the text differs
                    // from the original. On click it logs the event, posts the current text under
                    // key_updated_text to listeners of the "DescriptionFragment" result key, and
                    // pops.
                    ui.TextButton(
                        it,
                        text = stringResource(id = R.string.common_save_short),
                        style = AppTheme.typography.button,
                        enabled = description != viewModel.descriptionState.value,
                        onClick = {
                            AnalyticsManager.trackEvent(
                                eventId = "create_cast_information",
                                props = mapOf("author_id" to authManager.userId.toString()),
                                AnalyticsProvider.AMPLITUDE
                            )

                            setFragmentResult(
                                "DescriptionFragment",
                                bundleOf("key_updated_text" to viewModel.descriptionState.value)
                            )
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    )
                }
            },
            content = { compMod ->
                Text(
                    text = title,
                    modifier = compMod,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
            }
        )
    }

    @Composable
    private fun renderByMode() {
        when (mode) {
            0 -> renderText()
            1 -> renderEditor()
            else -> {
                // This runs during composition, so the toast and the pop happen as soon as an
                // unknown mode is rendered.
                showToast(R.string.result_failed)
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    @Composable
    private fun renderEditor() {
        val scrollState = rememberScrollState()
        val focusRequester = remember { FocusRequester() }
        val text = viewModel.descriptionState
        // Input is capped at 500 characters
        val onValueChanged: (String) -> Unit = { input ->
            if (input.length <= 500) {
                text.value = input
            }
        }

        // The Box lets the counter sit over the bottom-right corner of the field. The field's 10dp
        // bottom padding leaves room for it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            TextField(
                value = text.value,
                onValueChange = onValueChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .focusRequester(focusRequester)
                    .verticalScroll(scrollState),
                textStyle = AppTheme.typography.body,
                placeholder = { Text(text = stringResource(R.string.description_hint)) },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppTheme.colors.textPrimary,
                    backgroundColor = AppTheme.colors.background,
                    cursorColor = AppTheme.colors.accent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            Text(
                text = "(${text.value.length}/500)",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        end = 16.dp,
                        bottom = 12.dp
                    )
                    .align(Alignment.BottomEnd),
                color = if (isSystemInDarkTheme()) HintDark else HintLight,
                textAlign = TextAlign.End,
                style = AppTheme.typography.caption
            )
        }
        // Keeps the field scrolled to the end as the text grows
        LaunchedEffect(scrollState.maxValue) {
            // A new maxValue key cancels the previous scroll and starts a new one, so only the
            // latest height is targeted.
            scrollState.scrollTo(scrollState.maxValue)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With resize, the window shrinks above the keyboard, so the editor and its counter stay
        // visible while typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return ComposeView(requireContext()).also {
            it.setContent {
                ProvideAppTheme(appColors()) { renderScreen() }
            }
        }
    }

    override fun onDestroyView() {
        // This sets pan unconditionally rather than restoring whatever mode the activity had
        // before.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroyView()
    }

    private val title: String
        get() = arguments?.getString("key_title") ?: getString(R.string.menu_info)
    private val description: String
        get() = arguments?.getString("key_desc") ?: ""
    private val mode: Int
        get() = arguments?.getInt("key_mode") ?: 0
}

/** The discard prompt: the message, then confirm and cancel; closing it cancels. */
@Composable
private fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: () -> Unit,
    cancelButton: () -> Unit,
    content: @Composable () -> Unit
) = AlertDialog(title = "", onClickClose = onDismissRequest, content = content) {
    // The buttons are stacked vertically, with OK above Cancel.
    Column {
        app.dialog3.TextButton(stringResource(R.string.common_ok), Modifier, confirmButton)
        app.dialog3.TextButton(stringResource(R.string.common_cancel), Modifier, cancelButton)
    }
}
