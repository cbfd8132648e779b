package co.elvovik.login.apple;

import account.manager.ServerUrls;

import dagger.MembersInjector;

public final class AppleCertificationWebActivityMembersInjector implements MembersInjector<AppleCertificationWebActivity> {
    /**
     * Stores the ServerUrls in urlManager, overwriting any earlier value.
     */
    public static void injectWebFactory(AppleCertificationWebActivity appleCertificationWebActivity, ServerUrls serverUrls) {
        appleCertificationWebActivity.urlManager = serverUrls;
    }
}
