/*
 * Supplies the schedule view to Dagger. get() calls the module's provideView through the static
 * provideView, which throws if the module returns null.
 */
package co.elvovik.user.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleModule_ProvideViewFactory implements Factory<ScheduleContract.View> {
    private final ScheduleModule module;

    public ScheduleModule_ProvideViewFactory(ScheduleModule module) {
        this.module = module;
    }

    public static ScheduleModule_ProvideViewFactory create(ScheduleModule module) {
        return new ScheduleModule_ProvideViewFactory(module);
    }

    public static ScheduleContract.View provideView(ScheduleModule module) {
        // checkNotNull guarantees that callers never see a null view.
        return (ScheduleContract.View) Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public ScheduleContract.View get() {
        return provideView(this.module);
    }
}
