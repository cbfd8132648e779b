/*
 * Supplies the notice presenter contract to Dagger in two steps: get() first obtains a concrete
 * UserNoticePresenter from presenterProvider, then hands it to the module's
 * provideUserNoticePresenter and returns that method's result after a null check. The static
 * provideUserNoticePresenter holds that logic, so it can be called with an existing presenter and
 * no providers.
 */
package co.elvovik.user.notice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserNoticeModule_ProvideUserNoticePresenterFactory implements Factory<UserNoticeContract.Presenter> {
    /**
     * Asked once per get() call; this class caches nothing, so reuse of a presenter depends only
     * on how this provider is bound.
     */
    private final Provider<UserNoticePresenter> presenterProvider;
    private final UserNoticeModule module;

    public UserNoticeModule_ProvideUserNoticePresenterFactory(UserNoticeModule module, Provider<UserNoticePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static UserNoticeModule_ProvideUserNoticePresenterFactory create(UserNoticeModule module, Provider<UserNoticePresenter> presenterProvider) {
        return new UserNoticeModule_ProvideUserNoticePresenterFactory(module, presenterProvider);
    }

    public static UserNoticeContract.Presenter provideUserNoticePresenter(UserNoticeModule module, UserNoticePresenter presenter) {
        // A null from the module fails here with a NullPointerException instead of being passed
        // on.
        return (UserNoticeContract.Presenter) Preconditions.checkNotNull(module.provideUserNoticePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public UserNoticeContract.Presenter get() {
        return provideUserNoticePresenter(this.module, this.presenterProvider.get());
    }
}
