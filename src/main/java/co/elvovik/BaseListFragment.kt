package co.elvovik

import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.UserRelationRepository
import android.annotation.SuppressLint
import android.content.Context
import app.api.ServerConfig2
import app.di.ComponentInjector
import app.events.EventBus
import app.userlist.sponsor.SubscriptionUpdater
import app.util.AppLogTracker
import co.elvovik.data.sources.remote.api.SpoonApiService
import co.elvovik.server.SpoonServerService
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers

/**
 * A pull-to-refresh, paging list screen over [listItems]. The fields below are filled by the
 * fragment's members injector (see FragmentMemberInjector) when [inject] runs, before they are used.
 */
abstract class BaseListFragment<T> : SpoonListFragment() {

    /** The rows the adapter shows; the adapter reads this same list. */
    val listItems: MutableList<T> = ArrayList()

    lateinit var authManager: AuthManager
    lateinit var sLogTracker: AppLogTracker
    lateinit var server: SpoonServerService
    lateinit var userUsecase: UserRelationRepository
    lateinit var updateSubscribeInfo: SubscriptionUpdater
    lateinit var followUsecase: FollowUsecase
    lateinit var spoonServerRepo: ServerConfig2
    lateinit var rxEventBus: EventBus
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable

    /** The API client of spoonServerRepo, made on first use (after injection). */
    val spoonApiService: SpoonApiService by lazy { spoonServerRepo.getApiService() }

    /** The hand-made component that fills this screen's members. */
    val applicationComponent: ComponentInjector
        get() = SpoonApplication.applicationComponent

    @set:JvmName("setRefreshEnabledValue")
    var isRefreshEnabled: Boolean
        get() = swipeRefreshLayout.isEnabled
        set(value) = setRefreshEnabled(value)

    /** Fills the injected members; each screen hands itself to its own injector. */
    abstract fun inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    /** Empties the list and refreshes the adapter. */
    @SuppressLint("NotifyDataSetChanged")
    open fun clearItems() {
        listItems.clear()
        adapter.notifyDataSetChanged()
    }
}
