/*
 * Supplies FanSelectContract.Presenter by letting FanSelectModule expose a concrete
 * FanSelectPresenter under the contract type. get() fetches a presenter from presenterProvider and
 * passes it, with the module, to the static method. That method returns the module's answer after
 * a null check. Nothing is cached here, so each get() fetches and converts again.
 */
package co.elvovik.user.fanselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FanSelectModule_ProvideFanSelectPresenterFactory implements Factory<FanSelectContract.Presenter> {
    private final FanSelectModule module;
    private final Provider<FanSelectPresenter> presenterProvider;

    public FanSelectModule_ProvideFanSelectPresenterFactory(FanSelectModule module, Provider<FanSelectPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static FanSelectModule_ProvideFanSelectPresenterFactory create(FanSelectModule module, Provider<FanSelectPresenter> presenterProvider) {
        return new FanSelectModule_ProvideFanSelectPresenterFactory(module, presenterProvider);
    }

    public static FanSelectContract.Presenter provideFanSelectPresenter(FanSelectModule module, FanSelectPresenter presenter) {
        FanSelectContract.Presenter provideFanSelectPresenter = module.provideFanSelectPresenter(presenter);
        // If the module returns null, a NullPointerException with this message is thrown, so no
        // null presenter is handed out.
        Preconditions.checkNotNull(provideFanSelectPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideFanSelectPresenter;
    }

    @Override
    public FanSelectContract.Presenter get() {
        return provideFanSelectPresenter(this.module, this.presenterProvider.get());
    }
}
