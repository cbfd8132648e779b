/*
 * Reads and sets on/off flags keyed by experiments.Experiments, imported here under the alias
 * Experiment.
 */
package app.api

import experiments.Experiments as Experiment

interface ExperimentRepository {
    fun isExperimentEnabled(experiment: Experiment): Boolean
    fun setExperimentEnabled(experimentName: Experiment, enabled: Boolean)
}
