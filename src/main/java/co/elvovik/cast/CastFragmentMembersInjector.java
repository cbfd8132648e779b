/*
 * Static helpers, one per field, that write a dependency straight into a CastFragment field, plus
 * injectMembers, which hands the instance to its component. Most method and parameter names do not
 * match the type they take or the field they set, so go by the parameter type. The target fields
 * must not be private for these writes to compile.
 */
package co.elvovik.cast;

import account.manager.AuthManager;
import account.manager.ShareManager;

import app.api.ServerConfig2;

import co.elvovik.settings.SettingsPrefs;

import app.dao.LiveLikeDao;

import app.domain.cast.AddCastUseCase;
import app.domain.cast.GetCastStorageUseCase;

import app.events.EventBus;

import live.ListenLiveUseCase;

import dagger.MembersInjector;

import rx.RxSchedulers;

import app.sticker2.StickerCountChecker;
import app.sticker2.StickerUpdater;

public final class CastFragmentMembersInjector implements MembersInjector<CastFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(CastFragment instance) {
        ((CastFragmentComponent) instance.generatedComponent()).inject(instance);
    }

    /**
     * Despite its name, this stores an AddCastUseCase in addCastStorage.
     */
    public static void injectPlayerController(CastFragment instance, AddCastUseCase playerController) {
        instance.addCastStorage = playerController;
    }

    /**
     * Despite its name, this stores an AuthManager in authManager.
     */
    public static void injectSessionManager(CastFragment instance, AuthManager sessionManager) {
        instance.authManager = sessionManager;
    }

    public static void injectDisposables(CastFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Despite its name, this stores a GetCastStorageUseCase in getCastStorage.
     */
    public static void injectPlaybackTracker(CastFragment instance, GetCastStorageUseCase castStorage) {
        instance.getCastStorage = castStorage;
    }

    /**
     * Despite its name, this stores a ListenLiveUseCase in getLives.
     */
    public static void injectMessageRepository(CastFragment instance, ListenLiveUseCase messageRepository) {
        instance.getLives = messageRepository;
    }

    /**
     * Despite its name, this stores a ShareManager in getShareLink.
     */
    public static void injectNetworkClient(CastFragment instance, ShareManager networkClient) {
        instance.getShareLink = networkClient;
    }

    /**
     * Despite its name, this stores a StickerCountChecker in hasLatestStickers.
     */
    public static void injectSocketChannel(CastFragment instance, StickerCountChecker socketChannel) {
        instance.hasLatestStickers = socketChannel;
    }

    /**
     * Despite its name, this stores the LiveLikeDao in liveLikeDao.
     */
    public static void injectLiveConfig(CastFragment instance, LiveLikeDao liveData) {
        instance.liveLikeDao = liveData;
    }

    public static void injectEventBus(CastFragment instance, EventBus eventBus) {
        instance.rxEventBus = eventBus;
    }

    /**
     * Despite its name, this stores RxSchedulers in rxSchedulers.
     */
    public static void injectFeatureFlags(CastFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Despite its name, this stores the ServerConfig2 in spoonServerRepo.
     */
    public static void injectStateStore(CastFragment instance, ServerConfig2 stateStore) {
        instance.spoonServerRepo = stateStore;
    }

    public static void injectSettings(CastFragment instance, SettingsPrefs settings) {
        instance.spoonSettings = settings;
    }

    /**
     * Despite its name, this stores a StickerUpdater in updateLatestStickers.
     */
    public static void injectRouter(CastFragment instance, StickerUpdater router) {
        instance.updateLatestStickers = router;
    }
}
