package co.elvovik.discovery.contents;

import app.live.discovery.DiscoveryLiveUsecase;
import app.live.discovery.LegacyDiscoveryLiveUsecase;

import rx.RxSchedulers;

/**
 * Each setter writes one DiscoveryActivity field without a null check; the two use case types go
 * into separate fields.
 */
public final class DiscoveryActivityMembersInjector implements dagger.MembersInjector<DiscoveryActivity> {
    public static void injectDisposables(DiscoveryActivity instance,
            io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectHelper(DiscoveryActivity instance,
            LegacyDiscoveryLiveUsecase discoveryLivesInSearch) {
        instance.discoveryLivesInSearch = discoveryLivesInSearch;
    }

    public static void injectSecondaryHelper(DiscoveryActivity instance,
            DiscoveryLiveUsecase discoveryLivesInWalkthrough) {
        instance.discoveryLivesInWalkthrough = discoveryLivesInWalkthrough;
    }

    public static void injectEventBus(DiscoveryActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }
}
