/*
 * Supplies the register-schedule presenter contract to Dagger. get() takes a concrete
 * RegisterSchedulePresenter from presenterProvider, hands it to the module's providePresenter, and
 * returns that result after a null check. The static providePresenter carries the logic, so it
 * works without providers when a presenter already exists.
 */
package co.elvovik.user.schedule.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterScheduleModule_ProvidePresenterFactory implements Factory<RegisterScheduleContract.Presenter> {
    /**
     * Asked on every get(); this class caches nothing, so presenter reuse depends only on this
     * provider's binding.
     */
    private final Provider<RegisterSchedulePresenter> presenterProvider;
    private final RegisterScheduleModule module;

    public RegisterScheduleModule_ProvidePresenterFactory(RegisterScheduleModule module, Provider<RegisterSchedulePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static RegisterScheduleModule_ProvidePresenterFactory create(RegisterScheduleModule module, Provider<RegisterSchedulePresenter> presenterProvider) {
        return new RegisterScheduleModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static RegisterScheduleContract.Presenter providePresenter(RegisterScheduleModule module, RegisterSchedulePresenter presenter) {
        // A null from the module becomes a NullPointerException with this message rather than a
        // null presenter.
        return (RegisterScheduleContract.Presenter) Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public RegisterScheduleContract.Presenter get() {
        return providePresenter(this.module, this.presenterProvider.get());
    }
}
