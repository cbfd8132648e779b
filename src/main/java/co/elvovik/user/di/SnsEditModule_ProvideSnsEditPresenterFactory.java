/*
 * Supplies the SnsEditContract.Presenter binding by having SnsEditModule turn a concrete
 * SnsEditPresenter into the contract type. get() pulls a presenter from presenterProvider and
 * passes it, with the stored module, to the static provideSnsEditPresenter. That method returns
 * the result after a null check. The class caches nothing, so every get() repeats both steps.
 */
package co.elvovik.user.di;

import co.elvovik.user.sns.SnsEditContract;
import co.elvovik.user.sns.SnsEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SnsEditModule_ProvideSnsEditPresenterFactory implements Factory<SnsEditContract.Presenter> {
    private final SnsEditModule module;
    private final Provider<SnsEditPresenter> presenterProvider;

    public SnsEditModule_ProvideSnsEditPresenterFactory(SnsEditModule module, Provider<SnsEditPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static SnsEditModule_ProvideSnsEditPresenterFactory create(SnsEditModule module, Provider<SnsEditPresenter> presenterProvider) {
        return new SnsEditModule_ProvideSnsEditPresenterFactory(module, presenterProvider);
    }

    public static SnsEditContract.Presenter provideSnsEditPresenter(SnsEditModule module, SnsEditPresenter presenter) {
        SnsEditContract.Presenter provideSnsEditPresenter = module.provideSnsEditPresenter(presenter);
        // A null from the module fails here with a NullPointerException carrying this message, so
        // null never reaches the caller.
        Preconditions.checkNotNull(provideSnsEditPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideSnsEditPresenter;
    }

    @Override
    public SnsEditContract.Presenter get() {
        return provideSnsEditPresenter(this.module, this.presenterProvider.get());
    }
}
