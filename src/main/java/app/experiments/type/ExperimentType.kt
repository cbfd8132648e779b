package app.experiments.type

/** The laboratory experiments under the name the call controller uses. */
typealias ExperimentType = experiments.Experiments
