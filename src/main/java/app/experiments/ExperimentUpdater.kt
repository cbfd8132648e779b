/*
 * Writes an experiment's enabled flag directly to the repository, with no checks and no other
 * state.
 */
package app.experiments

import app.api.ExperimentRepository
import experiments.Experiments as Experiment2

class ExperimentUpdater(private val experimentsRepo: ExperimentRepository) {

    fun setExperiment(experiment: Experiment2, isEnabled: Boolean) {
        experimentsRepo.setExperimentEnabled(experiment, isEnabled)
    }
}
