package co.elvovik.settings;

import account.manager.AbTestManager;

import dagger.MembersInjector;

/**
 * Writes the AbTestManager directly into the TestLabActivity field, storing null unchanged.
 */
public final class TestLabMembersInjector implements MembersInjector<TestLabActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(TestLabActivity instance) {
    ((TestLabComponent) instance.generatedComponent()).injectTestLab(instance);
  }

  public static void injectAbTestManager(TestLabActivity instance, AbTestManager abTestManager) {
    instance.abTestManager = abTestManager;
  }
}
