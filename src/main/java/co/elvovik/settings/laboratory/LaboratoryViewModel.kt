/*
 * Exposes the enabled experiments as Compose state, writes each toggle through to the updater and
 * then mirrors it in the state list.
 */
package co.elvovik.settings.laboratory

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.experiments.ExperimentManager
import app.experiments.ExperimentUpdater
import app.experiments.model.Experiment

class LaboratoryViewModel(
    getExperiments: ExperimentManager,
    private val updateExperiments: ExperimentUpdater
) : ViewModel() {

    val experiments = mutableStateOf(getExperiments.getEnabledExperiments())

    fun setExperimentEnabled(experiment: Experiment, enabled: Boolean) {
        updateExperiments.setExperiment(experiment.name, enabled)
        // A new list is assigned rather than mutated, so the state sees a changed value; entries
        // match by name, e.g. switching "x" off copies only items named "x".
        experiments.value = experiments.value.map {
            when (it.name) {
                experiment.name -> it.copy(enabled = enabled)
                else -> it
            }
        }
    }
}
