/*
 * Fills an ItemStoreActivity's injected fields: injectMembers passes the instance to its
 * ItemStoreComponent, and each static setter writes one dependency straight into a field of the
 * activity.
 */
package co.elvovik.store.itemstore;

import account.manager.AuthManager;

import app.events.EventBus;

public final class ItemStoreActivityMembersInjector implements dagger.MembersInjector<ItemStoreActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(ItemStoreActivity instance) {
        ((ItemStoreComponent) instance.generatedComponent()).inject(instance);
    }


    /**
     * Each setter touches a different field, so they can run in any order; none checks for null,
     * so a null argument is stored as is.
     */
    public static void injectRepository(ItemStoreActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectDisposables(ItemStoreActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectBillingClient(ItemStoreActivity instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }
}
