/*
 * Holds the state of a fan selection screen and drives its view. A liveId other than -1 makes it
 * load the fans invited to that live; otherwise it loads the current user's followers. Each load
 * runs on the io scheduler, replaces fans on the main scheduler and then notifies the view. Chosen
 * authors live in selectUsers keyed by id, and taps, search results and select or deselect all
 * change them. init sets the mode and initial selection, and finishSelect freezes the chosen ids
 * for getSelectedIds.
 */
package co.elvovik.user.fanselect

import android.util.Log
import account.manager.LiveInteractor
import account.manager.UserRelationRepository
import co.elvovik.domain.models.Author
import co.elvovik.login.LoginManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class FanSelectPresenter(
    private val view: FanSelectContract.View,
    private val userUsecase: UserRelationRepository,
    private val liveUsecase: LiveInteractor,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) :
    FanSelectContract.Presenter {

    /**
     * Set while a load is in flight. getFollowers and getLiveInvite return at once while it is
     * set, and both the success and the error path clear it.
     */
    private var isLoading = false
    private val fans: MutableList<Author> = mutableListOf()
    /**
     * -1 means follower mode. Any other value is the live whose invited fans are loaded.
     */
    private var liveId = -1
    /**
     * Only finishSelect replaces this snapshot, so it stays empty until then and does not follow
     * later toggles.
     */
    private var selectedIds = arrayListOf<Int>()
    private val selectUsers = HashMap<Int, Author>()
    private var selectedId = -1
    private var isAllSelected = true

    private fun getFan(position: Int): Author? {
        // Positions past the end yield null, so selectedFan ignores the tap.
        if (position >= fans.size) {
            return null
        }
        return fans[position]
    }

    private fun isOnAirInvite(): Boolean {
        return liveId != -1
    }

    private fun loadFans() {
        if (isOnAirInvite()) {
            getLiveInvite(liveId)
        } else {
            getFollowers()
        }
    }

    private fun onFinishFanLoad(list: List<Author>) {
        synchronized(fans) {
            fans.clear()
            fans.addAll(list)
        }
        // After a reload, the author whose id equals selectedId is put back into the selection.
        list.find { it.id == selectedId }?.let {
            selectUsers[selectedId] = it
        }
        view.onFansLoaded(list)
    }

    override fun addSearchFans(ids: ArrayList<Int>) {
        // Only ids present in the loaded fans are added, and ids already selected keep their
        // existing entry.
        for (fan in fans.filter { ids.contains(it.id) }) {
            if (!selectUsers.containsKey(fan.id)) {
                selectUsers[fan.id] = fan
            }
        }
        view.selectSearchedResult()
    }

    override fun deselectAll() {
        isAllSelected = false
        // deselectAll also starts the first load when nothing is loaded yet, which is how live
        // mode fetches its list from init.
        if (fans.isEmpty()) {
            loadFans()
        }
        selectUsers.clear()
        view.updateDeselected()
    }

    override fun finishSelect() {
        // Copies the keys, so later changes to selectUsers do not alter the returned list.
        selectedIds = ArrayList(selectUsers.keys)
        view.onFinishSelected()
    }

    override fun getFanCount(): Int {
        return fans.size
    }

    override fun getFollowers() {
        if (isLoading) {
            return
        }
        isLoading = true
        view.showProgress()
        userUsecase.getFollowers(LoginManager.getUserId())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onFinishFanLoad(it)
                view.hideProgress()
                isLoading = false
            }, {
                Log.e(TAG, "[spoon] getFollowers - failed: ${it.message}", it)
                view.hideProgress()
                isLoading = false
            }).addTo(disposable)
    }

    override fun getLiveInvite(liveId: Int) {
        if (isLoading) {
            return
        }
        isLoading = true
        view.showProgress()
        liveUsecase.getInvitedFans(liveId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onFinishFanLoad(it)
                view.hideProgress()
                isLoading = false
            }, {
                Log.e(TAG, "[spoon] getLiveInvite - failed: ${it.message}", it)
                view.hideProgress()
                isLoading = false
            }).addTo(disposable)
    }

    override fun getSelectedIds(): ArrayList<Int> {
        return selectedIds
    }

    override fun getSelectedUserCount(): Int {
        return selectUsers.size
    }

    override fun init(liveId: Int) {
        this.liveId = liveId
        if (isOnAirInvite()) {
            deselectAll()
        } else {
            selectAll()
        }
    }

    override fun isAllSelected(): Boolean {
        return isAllSelected
    }

    override fun isAllSelectedUser(): Boolean {
        // Compares counts only: 3 fans with 3 selected gives true, and 0 loaded with 0 selected
        // also gives true.
        return selectUsers.size == getFanCount()
    }

    override fun isSelectedFan(id: Int): Boolean {
        return selectUsers.containsKey(id)
    }

    override fun selectAll() {
        isAllSelected = true
        // Selects only the fans already loaded. With an empty list nothing is selected, but the
        // flag still becomes true.
        for (item in fans) {
            selectUsers[item.id] = item
        }
        view.updateAllSelected()
    }

    override fun selectedFan(position: Int) {
        getFan(position)?.let {
            if (selectUsers.containsKey(it.id)) {
                selectUsers.remove(it.id)
            } else {
                selectUsers[it.id] = it
            }
            isAllSelected = isAllSelectedUser()
            view.onSelectedFan()
        }
    }

    override fun toggleAllSelect() {
        if (isAllSelected) {
            deselectAll()
        } else {
            selectAll()
        }
    }

    override fun unsubscribe() {
        // Once disposed, the CompositeDisposable disposes anything added to it at once, so later
        // loads deliver nothing.
        disposable.dispose()
    }

    companion object {
        private const val TAG = "FanSelectPresenter"
    }
}
