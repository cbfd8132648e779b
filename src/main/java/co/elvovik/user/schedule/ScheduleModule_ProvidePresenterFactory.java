/*
 * Supplies the schedule presenter contract to Dagger. get() first obtains a concrete
 * SchedulePresenter from presenterProvider, then returns whatever the module's providePresenter
 * makes of it, after rejecting null. The static providePresenter can also be called directly with
 * an existing presenter.
 */
package co.elvovik.user.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleModule_ProvidePresenterFactory implements Factory<ScheduleContract.Presenter> {
    /**
     * Queried on every get(); this class keeps no instance of its own.
     */
    private final Provider<SchedulePresenter> presenterProvider;
    private final ScheduleModule module;

    public ScheduleModule_ProvidePresenterFactory(ScheduleModule module, Provider<SchedulePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ScheduleModule_ProvidePresenterFactory create(ScheduleModule module, Provider<SchedulePresenter> presenterProvider) {
        return new ScheduleModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static ScheduleContract.Presenter providePresenter(ScheduleModule module, SchedulePresenter presenter) {
        // If the module returns null, a NullPointerException with this message is thrown.
        return (ScheduleContract.Presenter) Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public ScheduleContract.Presenter get() {
        return providePresenter(this.module, this.presenterProvider.get());
    }
}
