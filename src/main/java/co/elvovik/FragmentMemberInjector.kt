package co.elvovik

import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.UserRelationRepository
import app.api.ServerConfig2
import app.events.EventBus
import app.userlist.sponsor.SubscriptionUpdater
import app.util.AppLogTracker
import co.elvovik.server.SpoonServerService
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers

/**
 * The field writers that the list screens' members injectors share: each sets one member of a
 * [BaseListFragment].
 */
object FragmentMemberInjector {

    @JvmStatic
    fun injectAuthManager(instance: BaseListFragment<*>, authManager: AuthManager) {
        instance.authManager = authManager
    }

    @JvmStatic
    fun injectSLogTracker(instance: BaseListFragment<*>, sLogTracker: AppLogTracker) {
        instance.sLogTracker = sLogTracker
    }

    @JvmStatic
    fun injectServer(instance: BaseListFragment<*>, server: SpoonServerService) {
        instance.server = server
    }

    @JvmStatic
    fun injectUserUsecase(instance: BaseListFragment<*>, userUsecase: UserRelationRepository) {
        instance.userUsecase = userUsecase
    }

    @JvmStatic
    fun injectUpdateSubscribeInfo(instance: BaseListFragment<*>, updateSubscribeInfo: SubscriptionUpdater) {
        instance.updateSubscribeInfo = updateSubscribeInfo
    }

    @JvmStatic
    fun injectFollowUsecase(instance: BaseListFragment<*>, followUsecase: FollowUsecase) {
        instance.followUsecase = followUsecase
    }

    @JvmStatic
    fun injectSpoonServerRepo(instance: BaseListFragment<*>, spoonServerRepo: ServerConfig2) {
        instance.spoonServerRepo = spoonServerRepo
    }

    @JvmStatic
    fun injectRxEventBus(instance: BaseListFragment<*>, rxEventBus: EventBus) {
        instance.rxEventBus = rxEventBus
    }

    @JvmStatic
    fun injectRxSchedulers(instance: BaseListFragment<*>, rxSchedulers: RxSchedulers) {
        instance.rxSchedulers = rxSchedulers
    }

    @JvmStatic
    fun injectDisposable(instance: BaseListFragment<*>, disposable: CompositeDisposable) {
        instance.disposable = disposable
    }
}
