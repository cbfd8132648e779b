package co.elvovik.live.service;

import po.a_2;

import app.experiments.ExperimentManager;

/**
 * Fills the experiments field directly, so that field must stay visible to this package.
 */
public final class SingBroadcastServiceInjector implements a_2<SingBroadcastService> {

    public static void injectExperiments(SingBroadcastService instance, ExperimentManager experiments) {
        instance.experiments = experiments;
    }
}
