package app.experiments.model

import experiments.Experiments

/**
 * One experiment as the laboratory screen shows it, with whether the user has it on.
 */
data class Experiment(val name: Experiments, val enabled: Boolean) {
    val isEnabled: Boolean
        get() = enabled
}
