/*
 * Supplies the UserNoticeEditContract.View binding straight from UserNoticeEditModule, which needs
 * no other dependency. get() forwards the stored module to the static provider method, and code
 * that already holds a module can call that method directly. No result is kept, so every get()
 * invokes the module method again.
 */
package co.elvovik.user.di;

import co.elvovik.user.presenter.UserNoticeEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserNoticeEditModule_ProvideNoticeEditView$spooncast_prodReleaseFactory implements Factory<UserNoticeEditContract.View> {
    private final UserNoticeEditModule module;

    public UserNoticeEditModule_ProvideNoticeEditView$spooncast_prodReleaseFactory(UserNoticeEditModule module) {
        this.module = module;
    }

    public static UserNoticeEditModule_ProvideNoticeEditView$spooncast_prodReleaseFactory create(UserNoticeEditModule module) {
        return new UserNoticeEditModule_ProvideNoticeEditView$spooncast_prodReleaseFactory(module);
    }

    public static UserNoticeEditContract.View provideNoticeEditView$spooncast_prodRelease(UserNoticeEditModule module) {
        UserNoticeEditContract.View provideNoticeEditView$spooncast_prodRelease = module.provideNoticeEditView$spooncast_prodRelease();
        // A null from the module ends here with a NullPointerException and this message.
        Preconditions.checkNotNull(provideNoticeEditView$spooncast_prodRelease, "Cannot return null from a non-@Nullable @Provides method");
        return provideNoticeEditView$spooncast_prodRelease;
    }

    @Override
    public UserNoticeEditContract.View get() {
        return provideNoticeEditView$spooncast_prodRelease(this.module);
    }
}
