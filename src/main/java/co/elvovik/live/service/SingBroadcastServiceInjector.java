package co.elvovik.live.service;

import dagger.MembersInjector;

import app.experiments.ExperimentManager;

/**
 * Fills the experiments field directly, so that field must stay visible to this package.
 */
public final class SingBroadcastServiceInjector implements MembersInjector<SingBroadcastService> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(SingBroadcastService instance) {
        ((SingBroadcastServiceComponent) instance.generatedComponent()).injectSingBroadcastService(instance);
    }


    public static void injectExperiments(SingBroadcastService instance, ExperimentManager experiments) {
        instance.getExperiments = experiments;
    }
}
