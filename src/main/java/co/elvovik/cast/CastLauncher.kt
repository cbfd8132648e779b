/*
 * Starts cast screens from a cast id or an already loaded cast, and merges further pages of casts
 * into shared list types. Each id-based entry point fetches the cast on the io scheduler, switches
 * to the ui scheduler, and checks the activity again before opening a screen. Banner and search
 * openings first clear their CastListType and put the cast at the front, so the list screen opens
 * on a list holding just that one cast. The schedulers and the config that supplies the media API
 * are created lazily and shared by the companion members.
 */
package co.elvovik.cast

import android.app.Activity
import android.content.Context
import android.util.Log
import api.SpoonApi
import app.events.Event as BusEvent
import app.events.EventBus
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.model.JsonCastContainer
import app.api.ServerConfig2
import app.error.mapping.code
import app.error.mapping.toLogMessage
import rx.DefaultRxSchedulers
import rx.RxSchedulers
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.createIntent
import app.util.unwrapResponse

class CastLauncher private constructor() {
    companion object {
        /**
         * The singleton and both dependencies are built on first use through the provider objects,
         * so nothing is created until a launcher method runs.
         */
        private val instanceLazy: Lazy<CastLauncher> = lazy(CastLauncherProvider)
        private val repositoryLazy: Lazy<DefaultRxSchedulers> = lazy(RepositoryProvider)
        private val appComponentLazy: Lazy<ServerConfig2> = lazy(AppComponentProvider)

        private val api: RxSchedulers
            get() = repositoryLazy.value

        private val appDataSource: SpoonApi
            get() = appRepo.media

        private val appRepo: ServerConfig2
            get() = appComponentLazy.value

        @JvmStatic
        fun getInstance(): CastLauncher {
            return instanceLazy.value
        }

        fun showCastById(activity: Activity?, id: Int) {
            // An id of -1 is ignored, so no request is made.
            if (SupportUtils.helpers.isActivityDestroyed(activity) || id == -1) return

            appDataSource
                .getCast(id)
                .unwrapResponse()
                .subscribeOn(api.io())
                .observeOn(api.ui())
                .subscribe({ cast: CastItem -> showBannerCast(activity, cast) }) { error ->
                    handleLoadError(
                        error
                    )
                }
        }

        private fun showBannerCast(activity: Activity?, cast: CastItem) {
            // Checked again because the request is asynchronous and the activity may have been
            // destroyed while it ran.
            if (SupportUtils.helpers.isActivityDestroyed(activity)) return

            // The list is cleared and then given the fetched cast, so openCastActivity computes
            // its default position from a one-item list.
            CastListType.BANNER.run {
                clear()
                addItemAtFirst(cast)
                openCastActivity(activity, cast, this)
            }
        }

        private fun handleLoadError(e: Throwable) {
            // the message is written to the log
            val message = "[spoon] showCast - failed: [${e.code}] ${e.toLogMessage()}"
            Log.w("CastLauncher", message, e)
            // Every failure is logged, but only a 404 result shows the deleted-contents toast.
            if (e.code == 404) {
                ToastUtil.show(R.string.result_contents_deleted)
            }
        }

        fun showCastWithSourceById(
            activity: Activity?,
            id: Int,
            isOpenComments: Boolean = false,
            source: String? = null
        ) {
            if (SupportUtils.helpers.isActivityDestroyed(activity) || id == -1) return

            appDataSource
                .getCast(id)
                .unwrapResponse()
                .subscribeOn(api.io())
                .observeOn(api.ui())
                .subscribe({ cast: CastItem ->
                    showCastWithSource(
                        activity,
                        source,
                        isOpenComments,
                        cast
                    )
                }) { e -> handleCastError(e) }
        }

        private fun showCastWithSource(
            activity: Activity?,
            source: String?,
            isOpenComments: Boolean,
            cast: CastItem
        ) {
            if (SupportUtils.helpers.isActivityDestroyed(activity)) return

            // openCastSingle needs a non-null Context, so a null activity opens nothing.
            if (activity != null) {
                openCastSingle(
                    activity,
                    cast.copy(
                        eventLocation = source
                    ), isOpenComments
                )
            }
        }

        private fun handleCastError(e: Throwable) {
            // the message is written to the log
            val message = "[spoon] showCast - failed: [${e.code}] ${e.toLogMessage()}"
            Log.w("CastLauncher", message, e)
            if (e.code == 404) {
                ToastUtil.show(R.string.result_contents_deleted)
            }
        }

        fun openCastSingle(
            context: android.content.Context,
            cast: CastItem,
            isOpenComments: Boolean = false,
            isSignatureCast: Boolean = false
        ) {

            context.startActivity(
                createIntent(
                    context,
                    CastSingleActivity::class.java,
                    "spoon_cast_item" to cast,
                    "is_open_comment" to isOpenComments,
                    "is_signature_cast" to isSignatureCast
                )
            )
        }

        fun openCastActivity(
            context: Context?,
            cast: CastItem?,
            castListType: CastListType?,
            position: Int = castListType?.getPosition(cast) ?: 0
        ) {
            // Nothing starts when either the context or the list type is null.
            if (castListType != null && context != null) {
                // The user id is passed only for user-cast list types. For example, a user list
                // with a cast whose userId is 42 sends 42, and any other list type sends -1.
                val userId = if (castListType.isUserCast() && cast != null) cast.userId else -1
                context.startActivity(
                    createIntent(
                        context,
                        CastActivity::class.java,
                        "spoon_cast_item" to cast,
                        "spoon_cast" to castListType,
                        "position" to position,
                        "user_id" to userId
                    )
                )
            }
        }

        fun showSearchCastById(activity: Activity?, id: Int) {
            if (SupportUtils.helpers.isActivityDestroyed(activity)) return
            if (id == -1) return

            appDataSource.getCast(id)
                .unwrapResponse()
                .subscribeOn(api.io())
                .observeOn(api.ui())
                .subscribe({ cast: CastItem -> showSearchCast(activity, cast) }) { error ->
                    handleSearchCastError(
                        error
                    )
                }
        }

        private fun showSearchCast(activity: Activity?, cast: CastItem) {
            if (SupportUtils.helpers.isActivityDestroyed(activity)) return

            // Search openings are always tagged with the "search_cast" event location.
            val searchCast = cast.copy(
                eventLocation = "search_cast",
            )

            CastListType.SEARCH.run {
                clear()
                addItemAtFirst(searchCast)
                openCastActivity(activity, searchCast, this)
            }
        }

        private fun handleSearchCastError(e: Throwable) {
            // the message is written to the log
            val message = "[spoon] showCast - failed: [${e.code}] " + e.toLogMessage()
            Log.w("CastLauncher", message, e)
            if (e.code == 404) {
                ToastUtil.show(R.string.result_contents_deleted)
            }
        }
    }

    /**
     * Holds -1 when no position is set, and resetPosition returns it to that value.
     */
    var position = -1

    fun resetPosition() {
        position = -1
    }

    fun clearCache() {
        // Clears every list type at once, not just one.
        CastListType.clearAll()
    }

    fun bindContainer(cast: CastListType, container: JsonCastContainer?) {
        // The container is linked to the list type even when it has no next link or items, because
        // the early returns come after this assignment.
        container ?: return
        container.cast = cast

        val next = container.next ?: return
        val casts = container.items ?: return
        val appendList: MutableList<CastItem> = ArrayList()
        for (item in casts) {
            // Items already in the list, compared with contains, are skipped. For example,
            // receiving items [A, B] while the list holds [A] appends only [B].
            if (!cast.items.contains(item)) {
                appendList.add(item)
            }
        }
        if (appendList.isNotEmpty()) {
            // Nothing is appended and no event is posted when every received item is already
            // present.
            cast.addNextItems(appendList, next)
            EventBus.instance.post(
                BusEvent(
                    14,
                    casts
                )
            )
        }
    }

    fun appendItems(cast: CastListType, items: MutableList<CastItem>, nextUrl: String?) {
        // A null next link stops the merge before any items are compared.
        nextUrl ?: return
        val appendList: MutableList<CastItem> = ArrayList()
        for (item in items) {
            if (!cast.items.contains(item)) {
                appendList.add(item)
            }
        }
        if (appendList.isNotEmpty()) {
            cast.addNextItems(appendList, nextUrl)
            EventBus.instance.post(
                BusEvent(
                    14,
                    items
                )
            )
        }
    }

    private object CastLauncherProvider : () -> CastLauncher {
        override fun invoke() = CastLauncher()
    }

    private object RepositoryProvider : () -> DefaultRxSchedulers {
        override fun invoke(): DefaultRxSchedulers = DefaultRxSchedulers()
    }

    private object AppComponentProvider : () -> ServerConfig2 {
        override fun invoke(): ServerConfig2 = SpoonApplication.configLazy
    }
}
