/*
 * Supplies the UserNoticeEditContract.Presenter binding. get() takes a UserNoticeEditViewPresenter
 * from presenterProvider and hands it, with the stored UserNoticeEditModule, to the static
 * provider method. That method calls the module and returns its answer as the contract type.
 * Callers that already hold both objects can call the static method and skip the Provider. Nothing
 * is cached, so each get() asks the provider and the module again.
 */
package co.elvovik.user.di;

import co.elvovik.user.presenter.UserNoticeEditContract;
import co.elvovik.user.presenter.UserNoticeEditViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserNoticeEditModule_ProvideNoticeEditPresenter$spooncast_prodReleaseFactory implements Factory<UserNoticeEditContract.Presenter> {
    private final UserNoticeEditModule module;
    private final Provider<UserNoticeEditViewPresenter> presenterProvider;

    public UserNoticeEditModule_ProvideNoticeEditPresenter$spooncast_prodReleaseFactory(UserNoticeEditModule module, Provider<UserNoticeEditViewPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static UserNoticeEditModule_ProvideNoticeEditPresenter$spooncast_prodReleaseFactory create(UserNoticeEditModule module, Provider<UserNoticeEditViewPresenter> presenterProvider) {
        return new UserNoticeEditModule_ProvideNoticeEditPresenter$spooncast_prodReleaseFactory(module, presenterProvider);
    }

    public static UserNoticeEditContract.Presenter provideNoticeEditPresenter$spooncast_prodRelease(UserNoticeEditModule module, UserNoticeEditViewPresenter presenter) {
        UserNoticeEditContract.Presenter provideNoticeEditPresenter$spooncast_prodRelease = module.provideNoticeEditPresenter$spooncast_prodRelease(presenter);
        // A null from the module is rejected here with a NullPointerException carrying this
        // message.
        Preconditions.checkNotNull(provideNoticeEditPresenter$spooncast_prodRelease, "Cannot return null from a non-@Nullable @Provides method");
        return provideNoticeEditPresenter$spooncast_prodRelease;
    }

    @Override
    public UserNoticeEditContract.Presenter get() {
        // The presenter is fetched first, so if the provider fails, the module method is never
        // called.
        return provideNoticeEditPresenter$spooncast_prodRelease(this.module, this.presenterProvider.get());
    }
}
