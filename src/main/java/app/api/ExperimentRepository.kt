package app.api

import experiment.Experiment

/**
 * Reads and writes one Boolean flag for each Experiment value.
 */
interface ExperimentRepository {
    fun isExperimentEnabled(experiment: Experiment): Boolean
    fun setExperimentEnabled(experimentName: Experiment, enabled: Boolean)
}
