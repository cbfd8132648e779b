package co.elvovik.login.apple;

import account.manager.ServerUrls;

import dagger.MembersInjector;

public final class AppleCertificationWebActivityMembersInjector implements MembersInjector<AppleCertificationWebActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(AppleCertificationWebActivity instance) {
        ((AppleCertificationInjector) instance.generatedComponent()).inject(instance);
    }

    /**
     * Stores the ServerUrls in urlManager, overwriting any earlier value.
     */
    public static void injectWebFactory(AppleCertificationWebActivity appleCertificationWebActivity, ServerUrls serverUrls) {
        appleCertificationWebActivity.urlManager = serverUrls;
    }
}
