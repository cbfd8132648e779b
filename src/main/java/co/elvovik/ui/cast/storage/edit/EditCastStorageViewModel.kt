/*
 * Backs a screen that edits one cast storage's title and cast list. It reads the CastStorage from
 * saved state and loads the first page of its casts when created. It keeps two lists: castItems,
 * the loaded baseline, and castItemsState, the edited list the UI shows. loadMore appends cursor
 * pages to both lists, while removeCast and moveCast change only the edited list. The save button
 * is enabled by comparing the current title and list against the original title and the baseline,
 * and save sends the ordered ids, then emits the title and list on the results flow when the
 * update succeeds.
 */
package co.elvovik.ui.cast.storage.edit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cast.GetCasts
import app.domain.cast.UpdateCastStorageUseCase
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.base.BaseViewModel
import toast.ToastMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 보관함 편집 - ViewModel
 */
class EditCastStorageViewModel(
    savedStateHandle: SavedStateHandle,
    private val getCasts: GetCasts,
    private val saveCastStorage: UpdateCastStorageUseCase
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so the screen cannot
     * start without a storage. Its id, title and status are the reference for loading, change
     * detection and saving.
     */
    private val castStorage: CastStorage = checkNotNull(savedStateHandle.get<CastStorage>("key_cast_storage"))

    // 최초 등록된 캐스트 리스트
    private var castItems = listOf<CastItem>()

    // 현재 등록된 캐스트 리스트
    private val castItemsState = mutableStateOf<List<CastItem>?>(null)
    fun getCastItems(): List<CastItem>? {
        return castItemsState.value
    }
    fun setCastItems(value: List<CastItem>?) {
        castItemsState.value = value
    }

    // 보관함 제목
    private val titleState = mutableStateOf(castStorage.title)
    fun getTitle(): String {
        return titleState.value
    }
    private fun setTitle(value: String) {
        titleState.value = value
    }

    // 저장 버튼 활성화 여부 상태
    private val saveEnabledState = mutableStateOf(false)
    fun isSaveEnabled(): Boolean {
        return saveEnabledState.value
    }
    private fun setSaveEnabled(value: Boolean) {
        saveEnabledState.value = value
    }

    /**
     * Starts at the original title's length, and onTitleChanged keeps it in step with the title,
     * so after any edit it is at most 30.
     */
    private val titleLengthState = mutableStateOf(castStorage.title.length)
    fun getTitleLength(): Int {
        return titleLengthState.value
    }

    private fun setTitleLength(value: Int) {
        titleLengthState.value = value
    }

    // region [ 결과 전달 ]
    private val resultsFlow = MutableSharedFlow<Pair<String, List<CastItem>>>()
    /**
     * Callers get only this read-only view, so only this class can emit results.
     */
    private val resultsReadOnlyFlow: SharedFlow<Pair<String, List<CastItem>>> = resultsFlow.asSharedFlow()

    fun getResults(): SharedFlow<Pair<String, List<CastItem>>> = resultsReadOnlyFlow
    // endregion [ 결과 전달 ]

    // region [ 커서 기반 캐스트 목록 ]
    private var loadingMore: Boolean = false
    /**
     * Null until the first page arrives, and when it is null or blank loadMore does nothing.
     */
    private var cursor: String? = null

    /**
     * On failure the lists stay as they were, so castItemsState stays null after a failed first
     * load.
     */
    private fun loadCasts(storageId: Int) {
        viewModelScope.launch {
            when(val castsFlow = getCasts.getStorageCasts(storageId)) {
                is ResultWrapper.Success -> {
                    val data = castsFlow.value
                    val casts = data.first
                    val nextCursor = data.second
                    castItems = casts
                    cursor = nextCursor
                    setCastItems(casts)
                }
                is ResultWrapper.Failure -> {
                    val errorLog = "[spoon][EditCastStorageViewModel] castsFlow - failed [${castsFlow.code}] ${castsFlow.message}"
                    castsFlow.throwable
                    showToast(ToastMessage.FormattedResourceMessage(R.string.result_failed_with_reason, castsFlow.code.toString()))
                }
            }
        }
    }

    /**
     * 다음 페이지의 캐스트 목록을 가져옵니다.
     */
    fun loadMore() {
        // loadingMore is set before the coroutine launches, so a second call made while a page is
        // in flight cannot request the same cursor twice.
        if (!cursor.isNullOrBlank() && !loadingMore) {
            loadingMore = true
            viewModelScope.launch {
                when(val castsFlow = getCasts.getCastsByNextPage(cursor)) {
                    is ResultWrapper.Success -> {
                        val data = castsFlow.value
                        val casts = data.first
                        val nextCursor = data.second
                        // 기존 목록에 추가
                        setCastItems((getCastItems() ?: listOf()) + casts)
                        cursor = nextCursor

                        // 최초 등록 목록에도 추가
                        castItems = castItems + casts
                    }
                    is ResultWrapper.Failure -> {
                        val errorLog = "[spoon][EditCastStorageViewModel] loadMore - failed [${castsFlow.code}] ${castsFlow.message}"
                        castsFlow.throwable
                        showToast(ToastMessage.FormattedResourceMessage(R.string.result_failed_with_reason, castsFlow.code.toString()))
                    }
                }
                // Runs after both branches, so a failed page can be retried.
                loadingMore = false
            }
        }
    }
    // endregion [ 커서 기반 캐스트 목록 ]

    // region [ 보관함에서 제외할 캐스트 처리 ]
    /**
     * 보관함에서 제외할 캐스트를 선택합니다.
     */
    fun removeCast(id: Int) {
        val items = (getCastItems() ?: listOf()).filter { it.id != id }
        setCastItems(items)
        // Saving is allowed only with a non-blank title and either a changed title or a list that
        // differs in items or order from the baseline.
        setSaveEnabled(getTitle().isNotBlank() && (getTitle() != castStorage.title || castItems != getCastItems()))
    }
    // endregion [ 보관함에서 제외할 캐스트 처리 ]

    /**
     * 현재 제목과 캐스트 목록으로 저장 버튼의 활성화 상태를 업데이트합니다.
     */
    fun updateSaveEnabled() {
        setSaveEnabled(getTitle().isNotBlank() && (getTitle() != castStorage.title || castItems != getCastItems()))
    }

    // region [ 입력값 처리  ]
    /**
     * 보관함 제목이 변경되었을 때 호출됩니다.
     * 제목이 변경되었을 때 저장 버튼의 활성화 상태를 업데이트합니다.
     */
    fun onTitleChanged(title: String) {
        // 개행 문자 제거
        val titleValue = title.replace("\n", "").run {
            // Titles longer than 30 characters are cut. For example, 35 characters become indices
            // 0 to 29.
            if (this.length > 30) {
                this.slice(0..<30)
            } else {
                this
            }
        }

        // Uses titleValue because titleState is not updated until the next line.
        setSaveEnabled(titleValue.isNotBlank() && (titleValue != castStorage.title || castItems != getCastItems()))
        setTitle(titleValue)
        setTitleLength(titleValue.length)
    }
    // endregion [ 입력값 처리 ]

    // region [ 캐스트 목록 순서 변경 처리 ]
    fun moveCast(fromPosition: Int, toPosition: Int) {
        // removeAt throws when fromPosition is out of range. After the removal, toPosition may be
        // 0 to size-1, so moving 0 to 2 in [a,b,c] gives [b,c,a].
        val items = (getCastItems() ?: listOf()).toMutableList()
        val fromData = items.removeAt(fromPosition)
        items.add(toPosition, fromData)
        // The save flag is not recomputed here. updateSaveEnabled does that from the current
        // state.
        setCastItems(items)
    }
    // endregion [ 캐스트 목록 순서 변경 처리 ]

    /**
     * 보관함 저장 요청
     */
    fun save() {
        viewModelScope.launch {
            // A null list is saved as an empty list.
            val casts = getCastItems() ?: listOf()
            when(
                val flow = saveCastStorage.updateStorage(
                    storageId = castStorage.id,
                    title = getTitle(),
                    status = castStorage.status,
                    castList = casts.map { it.id }
                )
            ) {
                is ResultWrapper.Success -> {
                    // The shared flow has no replay, so a result emitted while nothing collects is
                    // lost.
                    resultsFlow.emit(getTitle() to casts)
                }
                is ResultWrapper.Failure -> {
                    showToast(ToastMessage.FormattedResourceMessage(R.string.result_failed_with_reason, flow.code.toString()))
                }

            }
        }
    }

    init {
        // The init block comes after every property initializer, so all state exists before
        // loadCasts writes to it.
        loadCasts(castStorage.id)
    }

    companion object
}
