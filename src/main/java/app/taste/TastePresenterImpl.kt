/*
 * Keeps the current taste selection (up to three categories, one age, one gender) and drives a
 * TasteView. loadTastes fetches the option sets on the io scheduler, renders them on main, and in
 * edit mode restores an earlier selection; the select methods toggle items and recompute whether
 * confirm is allowed. onConfirm either stores the selection and returns the result at once, or
 * uploads it first in edit mode. Every Rx subscription is added to the injected
 * CompositeDisposable, which destroy clears.
 */
package app.taste

import android.util.Log
import account.manager.AuthManager
import account.manager.TasteRepository
import app.error.mapping.toLogMessage
import app.local.CountryManager
import app.local.Region
import co.elvovik.SpoonApplication
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.LogParamsBuilder
import rx.RxSchedulers

/**
 * 취향설정 화면 Presenter
 */
class TastePresenterImpl(
    private val view: TasteView,
    private val authManager: AuthManager,
    private val tasteUsecase: TasteRepository,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val local: CountryManager,
) : TastePresenter {

    /**
     * Set only by loadTastes; until then it stays false, so onConfirm before any load takes the
     * non-edit branch.
     */
    private var editMode: Boolean = false
    /**
     * This one list instance is cleared and refilled, never replaced, and the same reference is
     * handed to view.showCategories and showResult.
     */
    private val selectedCategories = mutableListOf<TasteData>()
    private var selectedAge: TasteData? = null
    private var selectedGender: TasteData? = null

    override fun create() {}

    /**
     * Edit mode uploads on io and reacts on main; doFinally hides the progress bar after both
     * success and error. On error the failure is only logged, leaving the screen and button as
     * they were.
     */
    override fun onConfirm() {
        if (editMode) {
            view.showProgressBar(true)
            tasteUsecase.updateSelection(selectedCategories, selectedAge, selectedGender)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { hideLoadingOnFinish() }
                .subscribe(
                    { onSaveSuccess() },
                    { logSaveError(it) }
                )
                .addTo(disposable)
        } else {
            // First-time mode stores the selection and reports the result immediately, without a
            // progress bar.
            tasteUsecase.saveSelection(selectedCategories, selectedAge, selectedGender)
            view.showResult(selectedCategories, selectedGender)
        }
    }

    private fun hideLoadingOnFinish() {
        view.showProgressBar(false)
    }

    private fun onSaveSuccess() {
        // Runs only after the upload succeeded; the result sent to the view is read from the
        // in-memory selection, not from storage.
        tasteUsecase.clearSelection()
        view.showResult(selectedCategories, selectedGender)
    }

    private fun logSaveError(error: Throwable) {
        Log.e("[SPOON_SERVER]", "[ChoiceTastePresenter] [saveTaste] Error occurred : ${error.toLogMessage()}", error)
    }

    override fun loadTastes(editMode: Boolean, language: String) {
        // Stored before fetching so canConfirm, called from later taps, knows which rule applies.
        this.editMode = editMode
        view.showProgressBar(true)
        tasteUsecase.fetchTastes(language, local.country)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { hideLoadingAfterLoad() }
            .subscribe(
                { onTastesLoaded(editMode, it) },
                { onLoadError(editMode, it) }
            )
            .addTo(disposable)
    }

    private fun hideLoadingAfterLoad() {
        view.showProgressBar(false)
    }

    private fun onTastesLoaded(editMode: Boolean, tastes: List<Taste>) {
        // Only the category section stays visible in the USA; this pairs with isSelectionComplete,
        // which demands age and gender only when local.isNotUsa.
        if (local.country == Region.USA) {
            view.setSectionsVisible(category = true, age = false, gender = false)
        }
        // Sections are matched by code string; if a code is missing from the response, that
        // section's show call is skipped and its adapter keeps its previous data.
        val category = tastes.find { it.code == "live-category" }
        category?.let { view.showCategoryOptions(it) }
        val age = tastes.find { it.code == "age-group" }
        age?.let { view.showAgeOptions(it) }
        val gender = tastes.find { it.code == "gender" }
        gender?.let { view.showGenderOptions(it) }
        // Only edit mode restores earlier choices and sets the button here; in first-time mode the
        // button is first updated on the first tap.
        if (editMode) {
            restoreSelections(category, age, gender)
            view.setConfirmEnabled(canConfirm())
        }
    }

    /**
     * The error is logged as an app event with its message; in edit mode the screen is left
     * unchanged, otherwise the empty state replaces the sections.
     */
    private fun onLoadError(editMode: Boolean, error: Throwable) {
        SpoonApplication.logManager.logEvent(LogEvent.APP_WALKTHOUGH_ERROR, LogParamsBuilder().put("status_description", error.message))
        if (!editMode) {
            view.showEmptyState()
        }
    }

    /**
     * 이전 데이터 로드 (edit mode)
     */
    private fun restoreSelections(
        category: Taste?,
        age: Taste?,
        gender: Taste?
    ) {
        // Three-step fallback: the saved values read without a user id are used whenever any one
        // of them exists; if all three are empty and a user is logged in, the values saved under
        // that user id are tried; if those are empty too, the items the server flagged isChoose
        // are used. Example: nothing stored, logged-in user has only an age saved, so that age is
        // applied, categories become empty, gender null, and the method returns early.
        var restoredCategories = tasteUsecase.getSavedCategories()
        var restoredAge = tasteUsecase.getSavedAge()
        var restoredGender = tasteUsecase.getSavedGender()

        if (restoredCategories.isEmpty() && restoredAge == null && restoredGender == null) {
            if (authManager.isLoggedIn()) {
                restoredCategories = tasteUsecase.getSavedCategories(authManager.getUserId())
                restoredAge = tasteUsecase.getSavedAge(authManager.getUserId())
                restoredGender = tasteUsecase.getSavedGender(authManager.getUserId())
            }

            if (restoredCategories.isNotEmpty() || restoredAge != null || restoredGender != null) {
                setSelectedCategories(restoredCategories)
                setSelectedAge(restoredAge)
                setSelectedGender(restoredGender)
                return
            }

            // isChoose == true treats a null flag as not chosen; every flagged category is kept,
            // while age and gender take the first flagged item.
            restoredCategories = category?.list?.filter { it.isChoose == true }.orEmpty()
            restoredAge = age?.list?.firstOrNull { it.isChoose == true }
            restoredGender = gender?.list?.firstOrNull { it.isChoose == true }

        }

        setSelectedCategories(restoredCategories)
        setSelectedAge(restoredAge)
        setSelectedGender(restoredGender)
    }

    private fun setSelectedAge(age: TasteData?) {
        selectedAge = age
        view.updateSelectedAge(age)
    }

    private fun setSelectedGender(gender: TasteData?) {
        selectedGender = gender
        view.updateSelectedGender(gender)
    }

    /**
     * 관심사(관심사) 선택
     */
    private fun setSelectedCategories(categories: List<TasteData>?) {
        selectedCategories.clear()
        categories?.let { selectedCategories.addAll(it) }
        view.showCategories(selectedCategories)
    }

    override fun selectAge(data: TasteData) {
        // Tapping the age that is already selected (same code) clears it; any other age replaces
        // it. Example: selected "20s", tap "20s" gives null, tap "30s" gives "30s".
        selectedAge = if (selectedAge?.code == data.code) null else data
        view.updateSelectedAge(selectedAge)
        view.setConfirmEnabled(canConfirm())
    }

    override fun selectCategory(data: TasteData) {
        // Items are matched by code rather than by equality, and removeAll drops every entry with
        // that code. With three already chosen, a fourth tap changes nothing, but the button state
        // is still recomputed below.
        val current = selectedCategories.find { it.code == data.code }
        if (current != null) {
            selectedCategories.removeAll { it.code == data.code }
            view.showCategories(selectedCategories)
        } else {
            // 관심사는 최대 3개까지 선택
            if (selectedCategories.size < 3) {
                selectedCategories.add(data)
                view.showCategories(selectedCategories)
            }
        }
        view.setConfirmEnabled(canConfirm())

    }

    override fun selectGender(data: TasteData) {
        selectedGender = if (selectedGender?.code == data.code) null else data
        view.updateSelectedGender(selectedGender)
        view.setConfirmEnabled(canConfirm())
    }

    /**
     * 저장 가능 여부 확인
     */
    private fun canConfirm(): Boolean {
        // Edit mode also requires the selection to differ from what is stored, so re-saving an
        // unchanged profile is not possible.
        return if (editMode) {
            isSelectionComplete() && hasChanges()
        } else {
            isSelectionComplete()
        }
    }

    private fun hasChanges(): Boolean {
        // Compares against the values stored under the current user id. The two-way containsAll
        // treats categories as sets, so order and duplicates do not count: stored [A, B] and
        // selected [B, A] are equal, while age and gender use plain equality.
        val savedCategories = tasteUsecase.getSavedCategories(authManager.getUserId())
        val savedAge = tasteUsecase.getSavedAge(authManager.getUserId())
        val savedGender = tasteUsecase.getSavedGender(authManager.getUserId())
        return !(selectedCategories.containsAll(savedCategories) && savedCategories.containsAll(selectedCategories))
                || selectedAge != savedAge
                || selectedGender != savedGender
    }

    private fun isSelectionComplete(): Boolean {
        // Outside the USA all three parts are required; in the USA one category is enough.
        return if (local.isNotUsa) {
            selectedCategories.isNotEmpty() && selectedAge != null && selectedGender != null
        } else {
            selectedCategories.isNotEmpty()
        }
    }

    override fun destroy() {
        // clear disposes the subscriptions yet keeps the container usable, so a later loadTastes
        // can add to it again.
        disposable.clear()
    }

    companion object

}
