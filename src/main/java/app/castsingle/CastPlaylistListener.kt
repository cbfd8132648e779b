package app.castsingle

import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.player.PlayItem
import co.elvovik.store.model.Sticker
import java.io.IOException

/**
 * Callbacks from the cast playlist to its host screen.
 */
interface CastPlaylistListener {
    /**
     * 플레이어 상태 변화 이벤트
     */
    fun onPlayerChanged(item: PlayItem, liveItem: LiveItem?)

    fun onCastPlayed(item: CastItem)

    /**
     * 아이템이 선택되었을때
     */
    fun onCastSelected(item: CastItem)

    /**
     * 아이템이 로딩 되었을때
     */
    fun onCastLoaded(item: CastItem, caverBg: Boolean, from: CastListType)

    fun scrollToPosition(position: Int)

    /**
     * 유저 프로파일창을 열때
     */
    fun showAuthorProfile(item: CastItem)

    /**
     * Called when the playlist has no items left.
     */
    fun onListEmpty()

    /**
     * 글자 메시지 표시 이벤트
     */
    fun showErrorMessage(isError: Boolean, message: String?)

    /**
     * 녹음 삭제 확인창
     */
    fun showDeleteConfirm(item: CastItem)

    /**
     * 저장된 녹음 삭제 확인창
     */
    fun showStorageDialog(item: CastItem)

    /**
     * 녹음 공유 다이얼로그
     */
    fun showShareDialog(item: CastItem)

    /**
     * 유저 리스트 띄우기
     */
    fun showAuthors(authors: List<Author>)

    /**
     * 보관함 디렉토리 리스트 띄우기
     */
    fun showStorages(storages: List<CastStorage>)

    /**
     * 토스트 메시지 표시
     */
    fun showToast(resId: Int)

    /**
     * Declared to throw IOException, so Java callers must handle or declare it.
     */
    @Throws(IOException::class)
    fun onPurchaseResult(success: Boolean, sticker: Sticker)
}
