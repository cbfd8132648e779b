package co.elvovik.live.service;

import dagger.MembersInjector;

import app.experiments.ExperimentManager;

/**
 * Fills the experiments field directly, so that field must stay visible to this package.
 */
public final class SingBroadcastServiceInjector implements MembersInjector<SingBroadcastService> {

    public static void injectExperiments(SingBroadcastService instance, ExperimentManager experiments) {
        instance.experiments = experiments;
    }
}
