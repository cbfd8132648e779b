/*
 * Supplies the register-schedule view to Dagger. get() calls the module's provideView through the
 * static provideView, and a null result is rejected with a NullPointerException.
 */
package co.elvovik.user.schedule.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterScheduleModule_ProvideViewFactory implements Factory<RegisterScheduleContract.View> {
    private final RegisterScheduleModule module;

    public RegisterScheduleModule_ProvideViewFactory(RegisterScheduleModule module) {
        this.module = module;
    }

    public static RegisterScheduleModule_ProvideViewFactory create(RegisterScheduleModule module) {
        return new RegisterScheduleModule_ProvideViewFactory(module);
    }

    public static RegisterScheduleContract.View provideView(RegisterScheduleModule module) {
        // After this check the returned view is known to be non-null.
        return (RegisterScheduleContract.View) Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public RegisterScheduleContract.View get() {
        return provideView(this.module);
    }
}
