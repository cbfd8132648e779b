/*
 * Fills a PurchaseActivity's injected fields. injectMembers routes the instance through its
 * PurchaseComponent. Each of the six static setters assigns one argument to one activity field as
 * given, with no null check or copy, covering AuthManager, RxSchedulers, AppLogTracker,
 * ServerConfig2, SettingsPrefs and ServerUrls.
 */
package co.elvovik.store.ui.purchase;

import account.manager.AuthManager;
import account.manager.ServerUrls;

import app.api.ServerConfig2;

import app.util.AppLogTracker;

import co.elvovik.settings.SettingsPrefs;

import rx.RxSchedulers;

public final class PurchaseActivityMembersInjector implements dagger.MembersInjector<PurchaseActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(PurchaseActivity instance) {
        ((PurchaseComponent) instance.generatedComponent()).inject(instance);
    }


    /**
     * Every setter writes a different field, so callers may invoke them in any order without one
     * overwriting another.
     */
    public static void injectRepository(PurchaseActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectPriceFormatter(PurchaseActivity instance, RxSchedulers shareHelper) {
        instance.shareHelper = shareHelper;
    }

    public static void injectBillingHelper(PurchaseActivity instance, AppLogTracker sLogTracker) {
        instance.sLogTracker = sLogTracker;
    }

    public static void injectAnalytics(PurchaseActivity instance,ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }

    public static void injectSettings(PurchaseActivity instance, SettingsPrefs spoonSettings) {
        instance.spoonSettings = spoonSettings;
    }

    public static void injectPreferences(PurchaseActivity instance, ServerUrls urlManager) {
        instance.urlManager = urlManager;
    }
}
