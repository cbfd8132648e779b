/*
 * Shows a settings screen listing audio experiments, each with a title, a description and an
 * on/off switch. onCreate sets the Compose content: TopBar sits in the Scaffold's top bar and
 * Layout fills the body. Layout reads the experiment list from the activity-scoped view model and
 * renders one RenderExperiment row per entry. RenderExperiment uses the titleRes and descRes
 * extensions to turn each experiment's name into string resources. Each switch toggle goes to the
 * view model. Entering the screen logs an analytics event.
 */
package co.elvovik.settings.laboratory

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import spacer.VerticalSpacer
import experiments.Experiments
import app.experiments.model.Experiment
import palette.UncheckedTrackColor
import theme.AppTheme as SpoonTheme
import theme.appColors as spoonColors
import co.elvovik.R

class LaboratoryActivity : LaboratoryActivityBase() {

    /**
     * Created lazily on first access and scoped to this activity, so the same view model survives
     * configuration changes such as rotation.
     */
    private val viewModel: LaboratoryViewModel by viewModels()

    @Composable
    private fun Layout(modifier: Modifier) {
        // verticalScroll makes the whole page scroll when the intro text, all experiment rows and
        // the closing description are taller than the screen.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            VerticalSpacer(24.dp)

            Text(
                text = stringResource(id = R.string.settings_laboratory_livecall_title),
                modifier = Modifier.padding(16.dp),
                color = SpoonTheme.colors.textPrimary,
                style = SpoonTheme.typography.body
            )

            // Reads the list's current value during composition and emits the rows in list order
            // between the intro text and the closing description.
            viewModel.experiments.value.forEach { experiment ->
                RenderExperiment(experiment)
            }

            Text(
                text = stringResource(id = R.string.settings_laboratory_voice_filter_descripton),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                color = SpoonTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = SpoonTheme.typography.body
            )
        }
    }

    @Composable
    private fun RenderDescription(@StringRes description: Int) {
        Text(stringResource(id = description), color = SpoonTheme.colors.textSecondary, fontSize = 12.sp)
    }

    @Composable
    private fun RenderTitle(@StringRes title: Int) {
        Text(stringResource(id = title), color = SpoonTheme.colors.textPrimary, fontSize = 14.sp)
    }

    @Composable
    private fun RenderExperiment(experiment: Experiment) {
        // The padding arguments are start, top, end and bottom, so the right edge is 2dp tighter
        // than the left.
        Row(
            modifier = Modifier
                .background(SpoonTheme.colors.surface)
                .padding(16.dp, 10.dp, 14.dp, 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With weight 1 and fill true, the text column takes all width the switch leaves free.
            // Long titles or descriptions then wrap instead of pushing the switch off the row.
            Column(modifier = Modifier.weight(1f, true)) {
                RenderTitle(title = experiment.titleRes())

                Spacer(modifier = Modifier.height(4.dp))

                RenderDescription(description = experiment.descRes())
            }

            // The switch is controlled: it draws experiment.isEnabled and only reports the
            // requested new state. The visible toggle changes only after the view model supplies
            // an experiment with an updated flag.
            Switch(
                checked = experiment.isEnabled,
                onCheckedChange = {
                    viewModel.setExperimentEnabled(experiment, it)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = SpoonTheme.colors.primary,
                    uncheckedTrackColor = UncheckedTrackColor
                )
            )
        }
        // Placed after the Row, so it lands in the calling Column and draws a hairline under every
        // experiment row.
        Divider(thickness = 0.5.dp)
    }

    @Composable
    private fun TopBar() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(SpoonTheme.colors.background)
        ) {
            // The back arrow reuses the activity's back handling and is pinned to the start edge.
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
            // The title is centered across the full bar width, capped at 184dp, single line and
            // ellipsized. Long translations are cut short instead of running under the back
            // button.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 4.dp)
                    .widthIn(max = 184.dp),
                text = stringResource(id = R.string.settings_laboratory),
                color = SpoonTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @StringRes
    fun Experiment.descRes(): Int {
        // The when is an expression with no else branch, so it must cover every possible name.
        // Adding a new experiment value stops compilation until a branch is added here and in
        // titleRes.
        return when (this.name) {
            Experiments.SPATIAL_AUDIO -> R.string.settings_laboratory_spatialaudio_description
            Experiments.STEREO_MODE -> R.string.settings_laboratory_stereomode_description
            Experiments.ACOUSTIC_ECHO_CANCELLATION -> R.string.settings_laboratory_acoustic_echo_cancellation_description
            Experiments.AUTO_GAIN_CONTROL -> R.string.settings_laboratory_auto_gain_control_description
            Experiments.NOISE_SUPPRESSION -> R.string.settings_laboratory_noise_suppression_description
            Experiments.HIGH_PASS_FILTER -> R.string.settings_laboratory_high_pass_filter_description
        }
    }

    @StringRes
    fun Experiment.titleRes(): Int {
        // Mirrors descRes branch for branch, and the same exhaustiveness rule applies. The
        // resource names are not built from one pattern (stereo_mode here versus stereomode in
        // descRes), so each entry has to be mapped by hand.
        return when (this.name) {
            Experiments.SPATIAL_AUDIO -> R.string.settings_laboratory_spatialaudio_title
            Experiments.STEREO_MODE -> R.string.settings_laboratory_stereo_mode_title
            Experiments.ACOUSTIC_ECHO_CANCELLATION -> R.string.settings_laboratory_acoustic_echo_cancellation_title
            Experiments.AUTO_GAIN_CONTROL -> R.string.settings_laboratory_auto_gain_control_title
            Experiments.NOISE_SUPPRESSION -> R.string.settings_laboratory_noise_suppression_title
            Experiments.HIGH_PASS_FILTER -> R.string.settings_laboratory_high_pass_filter_title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SpoonTheme(spoonColors()) {
                Scaffold(
                    topBar = { TopBar() },
                    backgroundColor = SpoonTheme.colors.background
                ) {
                    // Passing the Scaffold's inner padding keeps the scrolling content from
                    // starting underneath the top bar.
                    Layout(modifier = Modifier.padding(it))
                }
            }
        }

        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change, so one visit can log more than one entry event.
        AnalyticsManager.logEvent("laboratory_entry", null, AnalyticsProvider.AMPLITUDE)
    }
}
