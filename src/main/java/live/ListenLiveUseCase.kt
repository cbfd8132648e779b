/*
 * Joins a live in two phases. First, checkLive refreshes auth, rejects lives found in the local
 * block table and asks the server whether the live can be reconnected. Only after that does
 * loadLiveItem obtain a token and the live item. A logged-in user gets a token that is refreshed,
 * freshly issued or reused from ChatManager. The jwt becomes the chat channel key, and the item is
 * copied with the token and the store items. Guests skip the token steps entirely. The class also
 * offers a live preview lookup and a mapping from a user to their current live id.
 */
package live

import androidx.room.EmptyResultSetException
import app.api.LiveRepository
import app.dao.LiveDao
import app.live.model.Block
import util.toAuthToken
import app.util.unwrapResponse
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.http.ReqUniqueId
import co.elvovik.core.model.http.RespCurrentLive
import co.elvovik.core.model.http.RespLiveToken
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.core.model.live.LiveItemField
import co.elvovik.core.model.live.PreviewLive
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.models.LiveItem
import co.elvovik.server.model.isPossibleReconnect
import co.elvovik.settings.AppSettings as CommonSettings
import io.reactivex.Completable
import io.reactivex.Single

class ListenLiveUseCase(
  private val authManager: AuthManager,
  private val liveRepo: LiveRepository,
  private val commonSettings: CommonSettings,
  private val chatMgr: ChatManager,
  private val blockDao: LiveDao
) {

  /**
   * Set true when checkLive's auth step is subscribed and false when that step is disposed.
   */
  private var isChecking = false

  /** 라이브 참여 */
  fun listenLive(
    liveId: Int,
    isPublishNewToken: Boolean = true,
    isRefreshToken: Boolean = false
  ): Single<LiveItem> {
    // The LiveCheck value is discarded; the check only gates the join. Any error (blocked, ended,
    // not reconnectable) stops the chain before a token is requested. The null item makes
    // fetchLiveItem load the live from the server.
    return checkLive(liveId = liveId, blockStringRes = R.string.live_popup_walkout)
      .flatMap { liveCheck ->
        // null : 읽어오기
        loadLiveItem(liveId, null, isPublishNewToken, isRefreshToken)
      }
  }

  /**
   * Unlike listenLive, the given item is reused instead of fetched, a new token is always issued,
   * and a different block message resource is used.
   */
  fun listenLiveItem(live: LiveItem): Single<LiveItem> {
    return checkLive(liveId = live.id, blockStringRes = R.string.result_live_contents_walkout)
      .flatMap { liveCheck ->
        loadLiveItem(live.id, live, true, false)
      }
  }

  private fun loadLiveItem(
    liveId: Int,
    liveItem: LiveItem?,
    isPublishNewToken: Boolean,
    isRefreshToken: Boolean
  ): Single<LiveItem> {
    // Guests get an empty jwt and null store items, so the returned item keeps its store fields
    // and carries an empty liveToken.
    return if (authManager.isLoggedIn()) {
      // refresh 인 경우 로그인일 때만 토큰 만들기
      if (isRefreshToken) {
        // Refresh takes precedence: when isRefreshToken is true, isPublishNewToken is ignored.
        requestRefreshToken(liveId).flatMap { token ->
          applyToken(liveId, liveItem, token)
        }
      } else {
        resolveToken(isPublishNewToken, liveId).flatMap { token ->
          applyToken(liveId, liveItem, token)
        }
      }
    } else {
      fetchLiveItem(liveId, liveItem, "", null)
    }
  }

  /** 라이브 아이템 copy */
  private fun copyWithToken(
    list: List<LiveItemField>?,
    token: String,
    live: LiveItem
  ): LiveItem {
    // A null list keeps the item's current fields. isHeimdallrEntered is always reset to false.
    return if (list == null) {
      live.copy(
        isHeimdallrEntered = false,
        liveToken = token
      )
    } else {
      live.copy(
        isHeimdallrEntered = false,
        liveToken = token,
        liveStoreItems = list
      )
    }
  }

  /** 라이브 참여를 위한 토큰을 요청한다. */
  private fun requestToken(liveId: Int) =
    liveRepo.issueLiveToken(liveId, ReqUniqueId(authManager.uniqueId)).unwrapResponse()

  private fun resolveToken(
    isNewToken: Boolean,
    liveId: Int
  ): Single<RespLiveToken> {
    return if (isNewToken) {
      requestToken(liveId)
    } else {
      // For example, isNewToken=false with a null chat token gives "", which falls through to a
      // fresh issue request.
      val currentToken = chatMgr.liveToken?.toAuthToken().orEmpty()
      if (currentToken.isBlank()) {
        requestToken(liveId)
      } else {
        // Reuses the existing raw chat token without a server call.
        Single.just(RespLiveToken(null, chatMgr.liveToken))
      }
    }
  }

  /**
   * Sends the current chat token (in auth-token form, or empty when there is none) together with
   * the device unique id to get a renewed token.
   */
  private fun requestRefreshToken(liveId: Int) =
    liveRepo.getLiveToken(
      chatMgr
        .liveToken
        ?.toAuthToken()
        .orEmpty(),
      liveId,
      ReqUniqueId(authManager.uniqueId)
    ).unwrapResponse()

  private fun applyToken(
    liveId: Int,
    item: LiveItem?,
    token: RespLiveToken
  ): Single<LiveItem> {
    // The channel key changes before the item fetch, so it stays changed even if fetchLiveItem
    // fails. A null jwt sets an empty key.
    chatMgr.setChannelKey(token.jwt.orEmpty())
    return fetchLiveItem(
      liveId,
      item,
      token.jwt?.toAuthToken().orEmpty(),
      token.items?.map { it.toLiveItemField() }
    )
  }

  /**
   * 차단된 라이브인지 체크
   *
   * @param errMsgId 에러 메시지 resource ID
   * @return 차단 라이브인 경우 에러 or DB에서 에러를 던지는 에러
   */
  private fun checkBlocked(
    liveId: Int,
    errMsgId: Int
  ): Completable {
    // Any row found for liveId means the live is blocked. The block contents are not inspected;
    // only their presence turns into a failure with the localized message.
    return blockDao.findLive(liveId)
      .flatMapCompletable { block ->
        blockMessage(errMsgId, block)
      }
      .onErrorResumeNext { t ->
        // DB 에서 비어있다는 에러는 차단 목록에 라이브가 없다는 것
        mapBlockError(t)
      }
  }

  private fun mapBlockError(t: Throwable): Completable {
    // EmptyResultSetException means no row, so the live is not blocked. Any other database error
    // propagates and aborts the join.
    return if (t is EmptyResultSetException) {
      Completable.complete()
    } else {
      Completable.error(t)
    }
  }

  private fun blockMessage(
    errMsgId: Int,
    block: Block
  ): Completable {
    return Completable.error(
      SpoonException(
        message = SpoonApplication.appContext.getString(errMsgId)
      )
    )
  }

  /** 다시 접속을 시도해도 되는 라이브인지 가져온다. */
  private fun checkLive(
    liveId: Int,
    blockStringRes: Int
  ): Single<LiveCheck> {
    // Both checks are built eagerly but subscribed in sequence through andThen. The block check
    // runs only after the auth refresh completes, and the server check runs only when the live is
    // not blocked.
    val checkBlock = checkBlocked(liveId, blockStringRes)
    val checkValidLive = fetchLiveCheck(liveId)
    return authManager
      .checkAndRefresh(commonSettings.timeOffsetWithMargin)
      .doOnSubscribe { isChecking = true }
      .doOnDispose { isChecking = false }
      .andThen(checkBlock)
      .andThen(checkValidLive)
  }

  private fun fetchLiveCheck(liveId: Int): Single<LiveCheck> {
    return liveRepo.checkLive(liveId).flatMap { status ->
      validateLiveStatus(liveId, status)
    }
  }

  private fun validateLiveStatus(
    liveId: Int,
    status: LiveCheck
  ): Single<LiveCheck> {
    // 라이브 접속 가능한 상태인지 리턴
    "[spoon][ListenLive] checkValidLive - $liveId, $status"
    // Cases are checked in order: a reconnectable status passes, status 2 fails with code 30008,
    // and any other status fails with code 1001.
    return if (status.isPossibleReconnect()) {
      Single.just(status)
    } else if (status.status == 2) {
      Single.error(
        SpoonException(
          30008,
          "The Live is Ended - status: ${status.status}"
        )
      )
    } else {
      Single.error(
        SpoonException(
          1001,
          "Reconnecting to the live is not possible - status: ${status.status}"
        )
      )
    }
  }

  private fun fetchLiveItem(
    liveId: Int,
    liveItem: LiveItem?,
    token: String,
    storeItems: List<LiveItemField>?
  ): Single<LiveItem> {
    // A null storeItems keeps the item's existing liveStoreItems; a non-null list replaces them.
    return if (liveItem == null) {
      // 라이브 정보 요청
      liveRepo.getLive(
        jwt = token,
        liveId = liveId
      )
    } else {
      Single.just(liveItem)
    }
      .map { live -> copyWithToken(storeItems, token, live) }
  }

  private fun extractLiveId(info: RespCurrentLive): Single<Int> {
    // Both a non-null id and isLive are required. For example, an id with isLive false yields
    // SpoonException(1000).
    return if (info.id != null && info.isLive) {
      Single.just(info.id)
    } else {
      Single.error(
        SpoonException(1000)
      )
    }
  }

  fun getPreviewLive(liveId: Int): Single<PreviewLive> {
    return liveRepo.getPreviewLive(liveId)
  }

  fun getLiveId(userId: Int): Single<Int> {
    return liveRepo
      .getLiveId(userId)
      .flatMap { info -> extractLiveId(info) }
  }
}
