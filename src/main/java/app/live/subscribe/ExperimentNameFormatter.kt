/*
 * Turns an Experiment into the lowercase text of experiment.name.name, returned as a CharSequence.
 */
package app.live.subscribe

import app.experiments.model.Experiment

object ExperimentNameFormatter : ((Experiment) -> CharSequence) {
    override fun invoke(experiment: Experiment): CharSequence {
        return experiment.name.name.lowercase()
    }
}
