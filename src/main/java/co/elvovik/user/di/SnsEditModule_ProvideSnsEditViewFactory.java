/*
 * Supplies the SnsEditContract.View binding from SnsEditModule.provideSnsEditView(). get()
 * delegates to the static method with the stored module and keeps no result, so each call asks the
 * module again.
 */
package co.elvovik.user.di;

import co.elvovik.user.sns.SnsEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SnsEditModule_ProvideSnsEditViewFactory implements Factory<SnsEditContract.View> {
    private final SnsEditModule module;

    public SnsEditModule_ProvideSnsEditViewFactory(SnsEditModule module) {
        this.module = module;
    }

    public static SnsEditModule_ProvideSnsEditViewFactory create(SnsEditModule module) {
        return new SnsEditModule_ProvideSnsEditViewFactory(module);
    }

    public static SnsEditContract.View provideSnsEditView(SnsEditModule module) {
        SnsEditContract.View provideSnsEditView = module.provideSnsEditView();
        // Throws NullPointerException with this message when the module returns null.
        Preconditions.checkNotNull(provideSnsEditView, "Cannot return null from a non-@Nullable @Provides method");
        return provideSnsEditView;
    }

    @Override
    public SnsEditContract.View get() {
        return provideSnsEditView(this.module);
    }
}
