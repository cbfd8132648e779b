/*
 * Supplies FanSelectContract.View from FanSelectModule.provideFanSelectActivity(). The only
 * dependency is the module passed to the constructor or to create(). get() delegates to the static
 * method on every call and does not keep the result.
 */
package co.elvovik.user.fanselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanSelectModule_ProvideFanSelectActivityFactory implements Factory<FanSelectContract.View> {
    private final FanSelectModule module;

    public FanSelectModule_ProvideFanSelectActivityFactory(FanSelectModule module) {
        this.module = module;
    }

    public static FanSelectModule_ProvideFanSelectActivityFactory create(FanSelectModule module) {
        return new FanSelectModule_ProvideFanSelectActivityFactory(module);
    }

    public static FanSelectContract.View provideFanSelectActivity(FanSelectModule module) {
        FanSelectContract.View provideFanSelectActivity = module.provideFanSelectActivity();
        // Rejects a null view with a NullPointerException carrying this message.
        Preconditions.checkNotNull(provideFanSelectActivity, "Cannot return null from a non-@Nullable @Provides method");
        return provideFanSelectActivity;
    }

    @Override
    public FanSelectContract.View get() {
        return provideFanSelectActivity(this.module);
    }
}
