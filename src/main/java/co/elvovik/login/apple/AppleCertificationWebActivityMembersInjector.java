package co.elvovik.login.apple;

import account.manager.ServerUrls;

import po.a_2;

public final class AppleCertificationWebActivityMembersInjector implements a_2<AppleCertificationWebActivity> {
    /**
     * Stores the ServerUrls in urlManager, overwriting any earlier value.
     */
    public static void injectWebFactory(AppleCertificationWebActivity appleCertificationWebActivity, ServerUrls serverUrls) {
        appleCertificationWebActivity.urlManager = serverUrls;
    }
}
