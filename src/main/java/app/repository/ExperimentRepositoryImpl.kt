/*
 * Reads and writes experiment on/off flags in a boolean preference store keyed by each
 * experiment's name, falling back to its defaultEnables value when nothing is stored.
 */
package app.repository

import app.api.ExperimentRepository
import app.data.BoolPrefs
import experiments.Experiments as Experiment2

internal class ExperimentRepositoryImpl(
    private val experimentsDao: BoolPrefs,
) : ExperimentRepository {

    override fun isExperimentEnabled(experiment: Experiment2): Boolean {
        return experimentsDao.getBoolean(experiment.name, experiment.defaultEnables)
    }

    override fun setExperimentEnabled(experiment: Experiment2, enabled: Boolean) {
        experimentsDao.setBoolean(experiment.name, enabled)
    }
}
