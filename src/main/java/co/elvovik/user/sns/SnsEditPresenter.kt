/*
 * Presenter for editing the signed-in user's SNS links. getSnsIdList loads the links into a
 * working list (snsList) and a snapshot (snsOriginalList). onSnsIdOrUrlInputted validates each
 * edit, writes it into the working list and toggles the done button. quitEdit and saveSnsId use
 * updatedOnlySnsList to act only on entries that differ from the snapshot. Because the snapshot is
 * lateinit, a successful load must come before any input, quit or save call. Each subscription is
 * added to the shared disposable, which destroy clears.
 */
package co.elvovik.user.sns

import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.util.Log
import android.view.View
import android.widget.TextView
import app.error.mapping.toLogMessage
import app.userlist.sponsor.SnsLinksUseCase
import co.elvovik.R
import co.elvovik.core.model.sns.SnsLinkType
import co.elvovik.core.model.sns.SnsTypeItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SnsEditPresenter(
    private val view: SnsEditContract.View,
    private val snsUseCase: SnsLinksUseCase,
    private val rxScheduler: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val authManager: AuthManager
) : SnsEditContract.Presenter {

    private val userId: Int by lazy { authManager.getUserId() }
    private val snsList: MutableList<SnsTypeItem> by lazy { mutableListOf() }
    /**
     * Set only when a load succeeds. It is compared with snsList by index, so both lists must keep
     * the same order and size.
     */
    private lateinit var snsOriginalList: List<SnsTypeItem>

    override fun create() {
    }

    private fun reviseValidSnsIdOrUrl(snsIdOrUrl: String, type: SnsLinkType): Pair<Boolean, String> {
        // matches() needs the whole prefix to fit, so something like "m." in front of type.url
        // fails the check.
        val regex = Regex("(http(s)?://)?(www\\.)?")
        return when {
            snsIdOrUrl.contains("/") -> {
                when {
                    snsIdOrUrl.contains(type.url) -> {
                        when {
                            (snsIdOrUrl.indexOf(type.url) == 0) -> Pair(true, snsIdOrUrl)
                            else -> {
                                val url = snsIdOrUrl.substring(0, snsIdOrUrl.indexOf(type.url))
                                when {
                                    url.matches(regex) -> {
                                        Pair(
                                            true,
                                            snsIdOrUrl.substring(snsIdOrUrl.indexOf(type.url))
                                        )
                                    }
                                    else -> {
                                        Pair(false, snsIdOrUrl)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        Pair(false, snsIdOrUrl)
                    }
                }
            }
            else -> {
                when {
                    snsIdOrUrl.isBlank() -> Pair(true, snsIdOrUrl) // SNS 지우는 경우
                    else -> {
                        when (type) {
                            SnsLinkType.DISCORD, SnsLinkType.YOUTUBE -> {
                                Pair(false, snsIdOrUrl)
                            }
                            else -> {
                                Pair(true, type.url + snsIdOrUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the items whose snsId differs from the snapshot item at the same index.
     */
    private fun updatedOnlySnsList(): List<SnsTypeItem> {
        val updateOnlySnsList = mutableListOf<SnsTypeItem>()
        snsList.forEachIndexed { index, snsTypeItem ->
            if (snsTypeItem.snsId != snsOriginalList[index].snsId) {
                updateOnlySnsList.add(snsTypeItem)
            }
        }
        return updateOnlySnsList
    }

    override fun destroy() {
        // Clearing cancels requests still in flight, so their callbacks don't reach the view.
        disposable.clear()
    }

    override fun getSnsIdList() {
        if (snsUseCase.isSnsListEmpty()) return
        view.showProgressBar()
        snsUseCase.getSns(userId)
            .subscribeOn(rxScheduler.io())
            .observeOn(rxScheduler.main())
            .doFinally {
                view.showProgressBar(false)
            }
            .subscribe(
                { list ->
                    snsList.clear()
                    snsList.addAll(list)
                    // Stored as a copy, so later replacements in snsList don't change the
                    // snapshot.
                    snsOriginalList = snsList.toMutableList()
                    view.setSnsList(list)
                },
                { e ->
                    view.showToast(R.string.result_failed)
                    Log.e("[SPOON_SNS]", "getSnsIdList() :  ${e.toLogMessage()}", e)
                }
            ).addTo(disposable)
    }

    override fun onSnsIdOrUrlInputted(type: SnsLinkType, snsIdOrUrl: String, errorText: TextView) {
        val revised = reviseValidSnsIdOrUrl(snsIdOrUrl, type)
        // When the type isn't in the list, the input is dropped, but the done button is still
        // recomputed.
        val index = snsList.indexOfFirst { it.type == type }
        if (index != -1) {
            val valid = revised.first
            val url = revised.second
            snsList[index] = SnsTypeItem(url, type, valid)
            errorText.visibility = if (!valid) View.VISIBLE else View.GONE
        }
        when {
            updatedOnlySnsList().isNotEmpty() -> {
                // The button is enabled only when something changed and every entry, edited or
                // not, is valid.
                view.enableDoneBtn(!snsList.any { it.isValid.not() })
            }
            else -> view.enableDoneBtn(false)
        }
    }

    override fun quitEdit() {
        when {
            // With no changes the screen closes at once; otherwise the user is asked to confirm.
            updatedOnlySnsList().isEmpty() -> view.quit()
            else -> view.showQuitDialog()
        }
    }

    override fun saveSnsId() {
        view.showProgressBar()
        // Computed once before the request, so the analytics event names exactly the entries that
        // were sent.
        val updateSnsList = updatedOnlySnsList()
        snsUseCase.saveSns(updateSnsList).subscribeOn(rxScheduler.io())
            .observeOn(rxScheduler.main())
            .doFinally {
                view.showProgressBar(false)
            }
            .subscribe(
                {
                    AnalyticsManager.trackEvent(
                        "sns_profile_update",
                        mapOf("sns_name" to updateSnsList.joinToString(
                            prefix = "{",
                            postfix = "}",
                            transform = { it.type.name.lowercase() })
                        ),
                        AnalyticsProvider.AMPLITUDE
                    )
                    view.close()
                    view.showToast(R.string.result_edited)
                },
                {
                    view.showToast(R.string.result_failed)
                    Log.e("[SPOON_SNS]", "saveSnsId() : ${it.toLogMessage()}", it)
                }
            ).addTo(disposable)
    }
}
