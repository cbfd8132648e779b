package co.elvovik.settings;

import account.manager.AbTestManager;

import dagger.MembersInjector;

/**
 * Writes the AbTestManager directly into the TestLabActivity field, storing null unchanged.
 */
public final class TestLabMembersInjector implements MembersInjector<TestLabActivity> {
  public static void injectAbTestManager(TestLabActivity instance, AbTestManager abTestManager) {
    instance.abTestManager = abTestManager;
  }
}
