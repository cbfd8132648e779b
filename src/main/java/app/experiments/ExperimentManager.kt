/*
 * Decides which experiments count as enabled by matching a stored list of booleans from settings
 * against the Experiments enum values, where index i of the list stands for the i-th enum value.
 * An entry counts only when its stored switch is on and the repository also reports that
 * experiment as enabled. An empty stored list is taken to mean the settings are not initialised,
 * so nothing is enabled.
 */
package app.experiments

import app.api.ExperimentRepository
import experiments.Experiments as Experiment2
import co.elvovik.settings.AppSettings
import app.experiments.model.Experiment

class ExperimentManager(
        private val commonSettings: AppSettings,
        private val experimentsRepo: ExperimentRepository
) {

    fun isAnyEnabled(): Boolean {
        val options = commonSettings.laboratory
        if (options.isEmpty()) {
            //options not initialized
            return false
        }
        return options.any {
            //at least one option is ON
            it
        }
    }

    fun getEnabledExperiments(): List<Experiment> {
        val options = commonSettings.laboratory
        if (options.isEmpty()) {
            //options not initialized
            return emptyList()
        }
        if (!options.any { it }) {
            //all options are OFF
            return emptyList()
        }
        val laboratory = Experiment2.values()
        // Each true entry gives an Experiment with the repository's flag; e.g. options [false,
        // true] yields one item, built from the second enum value.
        return options.mapIndexedNotNull { idx, isChecked ->
            if (isChecked) {
                val experiment = laboratory[idx]
                Experiment(experiment, experimentsRepo.isExperimentEnabled(experiment))
            } else {
                null
            }
        }
    }

    fun isEnabled(experiment: Experiment2): Boolean {
        val options = commonSettings.laboratory
        if (options.isEmpty()) {
            //options not initialized
            return false
        }
        // Sizes from 0 to experiment.idx mean the list has no entry at that index; e.g. idx 3 with
        // size 3 returns false, and size 4 reads options[3].
        return when (options.size) {
            //not enough items in the list. must be outdated list
            in 0..experiment.idx -> false
            else -> {
                //return option status as stored
                if (!options[experiment.idx]) {
                    return false
                }
                // Reached only when the stored switch is on, so both it and the repository must
                // agree for true.
                experimentsRepo.isExperimentEnabled(experiment)
            }
        }
    }
}
