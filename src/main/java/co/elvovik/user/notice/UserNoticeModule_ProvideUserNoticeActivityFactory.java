/*
 * Supplies the notice screen's view to Dagger by calling the module's provideUserNoticeActivity
 * and refusing a null result. The static method does the work; get() applies it to the module
 * stored at construction, and create is a shorthand for the constructor.
 */
package co.elvovik.user.notice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserNoticeModule_ProvideUserNoticeActivityFactory implements Factory<UserNoticeContract.View> {
    private final UserNoticeModule module;

    public UserNoticeModule_ProvideUserNoticeActivityFactory(UserNoticeModule module) {
        this.module = module;
    }

    public static UserNoticeModule_ProvideUserNoticeActivityFactory create(UserNoticeModule module) {
        return new UserNoticeModule_ProvideUserNoticeActivityFactory(module);
    }

    public static UserNoticeContract.View provideUserNoticeActivity(UserNoticeModule module) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so no caller ever receives a null view.
        return (UserNoticeContract.View) Preconditions.checkNotNull(module.provideUserNoticeActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public UserNoticeContract.View get() {
        return provideUserNoticeActivity(this.module);
    }
}
