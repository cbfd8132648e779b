/*
 * Sets DiscoveryActivity's injected fields. injectMembers hands the activity to its
 * DiscoveryComponent, and the static setters each assign one field directly, without null checks.
 */
package co.elvovik.discovery.contents;

import app.live.discovery.DiscoveryLiveUsecase;
import app.live.discovery.LegacyDiscoveryLiveUsecase;

import rx.RxSchedulers;

public final class DiscoveryActivityMembersInjector implements dagger.MembersInjector<DiscoveryActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(DiscoveryActivity instance) {
        ((DiscoveryComponent) instance.generatedComponent()).injectDiscoveryActivity(instance);
    }

    /**
     * Assigns the CompositeDisposable to disposable.
     */
    public static void injectDisposables(DiscoveryActivity instance,
            io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Stores the LegacyDiscoveryLiveUsecase in getDiscoveryLivesInSearch.
     */
    public static void injectHelper(DiscoveryActivity instance,
            LegacyDiscoveryLiveUsecase discoveryLivesInSearch) {
        instance.getDiscoveryLivesInSearch = discoveryLivesInSearch;
    }

    /**
     * Stores the DiscoveryLiveUsecase in getDiscoveryLivesInWalkthrough.
     */
    public static void injectSecondaryHelper(DiscoveryActivity instance,
            DiscoveryLiveUsecase discoveryLivesInWalkthrough) {
        instance.getDiscoveryLivesInWalkthrough = discoveryLivesInWalkthrough;
    }

    /**
     * Assigns the RxSchedulers instance to rxSchedulers.
     */
    public static void injectEventBus(DiscoveryActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }
}
