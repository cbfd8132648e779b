package co.elvovik;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

/**
 * Sets the injected field of SpoonApplication.
 */
public final class SpoonApplicationMembersInjector implements MembersInjector<SpoonApplication> {
  /**
   * Hands the application to its component, which calls injectWorkerFactory below.
   */
  @Override
  public void injectMembers(SpoonApplication instance) {
    ((ApplicationInjector) instance.generatedComponent()).inject(instance);
  }

  public static void injectWorkerFactory(SpoonApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
