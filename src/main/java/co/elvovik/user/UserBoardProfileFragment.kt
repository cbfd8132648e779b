/*
 * Shows one user's fan board as a paged list of comments, with an input bar for posting to it.
 * onCreate picks the board owner into user, onCreateView subscribes to the event bus and builds
 * the BoardAdapter, and onViewCreated sets up the input and starts loadBoardItems, which follows
 * the nextPage cursor until isFull. Sending goes through sendChatMessage, which picks a notice, a
 * fan comment or a follow prompt. The more-options menu leads to delete, blind/unblind or block,
 * and each updates listItems only after the server replies. The isLoading and sending flags stop
 * overlapping requests, and every subscription is held in disposable, which is cleared in
 * onDestroyView.
 */
package co.elvovik.user

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.EmptyResultSetException

import co.elvovik.BaseListFragment
import co.elvovik.R
import co.elvovik.adapter.BoardAdapter
import co.elvovik.adapter.BoardItem
import analytics.AnalyticsManager
import co.elvovik.cast.model.CastListType
import co.elvovik.databinding.UserBoardProfileBinding
import co.elvovik.db.SpoonDatabase
import co.elvovik.db.dao.FanCommentDao
import app.dialog.ConfirmDialog as ConfirmDialog2
import co.elvovik.dialog.OptionMenuDialog
import app.error.mapping.code
import app.error.mapping.msg
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import app.events.Event
import app.events.EventBus as RxEventBus
import co.elvovik.login.LoginManager as LoginMgr
import co.elvovik.model.FanComment
import co.elvovik.model.LogAction
import co.elvovik.model.LogEvent
import co.elvovik.model.LogScreen
import co.elvovik.model.UpdateMessageEvent
import co.elvovik.server.model.FanCommentReq
import co.elvovik.server.model.FanNotice
import app.util.AnimationUtils2 as SAniUtils
import co.elvovik.util.AppLogger as SLog
import app.util.SupportUtils as SUtils
import co.elvovik.util.ViewUtils
import co.elvovik.util.clickLog
import app.util.unwrapResponse as spoonItem
import app.util.unwrapListWithCursor as spoonItemsWithNext
import toast.toast

class UserBoardProfileFragment : BaseListFragment<BoardItem>() {

	private var _binding: UserBoardProfileBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; outside that window the !! throws, so
	 * callbacks that touch the view must not outlive the view.
	 */
	private val binding: UserBoardProfileBinding get() = _binding!!

	/**
	 * Lazy, so the database is only fetched on first use; it stores and looks up local fan-comment
	 * rows used by the send flow.
	 */
	private val fanCommentDao: FanCommentDao by lazy { SpoonDatabase.getInstance().getFanCommentDao() }

	/**
	 * Set once the server returns a blank cursor; loadBoardItems then returns early until
	 * clearItems resets it.
	 */
	private var isFull = false
	/**
	 * True while a page request is in flight; cleared in doAfterTerminate and in onDestroyView.
	 */
	private var isLoading = false

	lateinit var user: Author // 채팅 게시판 주인 유저 정보

	private var isFollowing = false

	/**
	 * Cursor for the next page; null makes loadBoardItems request the first page by user id.
	 */
	private var nextPage: String? = null
	/**
	 * Guards sendFanComment and sendNotice against a second request while one is pending.
	 */
	private var sending = false

	/**
	 * Comment chosen through menu option 0. While it is set, the owner's send goes to
	 * sendFanComment instead of sendNotice, and the input shows "@" plus its userName.
	 */
	private var textMention: BoardItem? = null

	/* -------------------------------------------------------------
	 *  INITIALIZE METHOD
	 * ----------------------------------------------------------- */

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Sends event code 12 with CastListType.OTHER_USER_CAST on the app event bus each time the
		// fragment is created.
		RxEventBus.send(Event(12, CastListType.OTHER_USER_CAST))

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// AutofillManager exists only from API 26 (O), hence the version check.
			context?.getSystemService(AutofillManager::class.java)?.disableAutofillServices()
		}

		// Your own fan board uses the signed-in user. Otherwise the "user" argument is used, or
		// Author.empty when it is missing.
		this.user = if (isMyFanBoard) {
			LoginMgr.getUserInfo()
		} else {
			(arguments?.getParcelable<Author>("user") ?: Author.getEmpty())
		}
	}

	override fun inject() {
		applicationComponent.inject(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		_binding = UserBoardProfileBinding.inflate(inflater, container, false)

		// Held in disposable, so it stops in onDestroyView. Each payload is cast to the type
		// expected for its code, so a sender must attach that type or the cast throws inside the
		// subscriber.
		disposable.add(RxEventBus.events.subscribe {
			when (it.eventCode) {
				// Codes 5 and 66 both run the same post-login reload.
				5,
				66 -> {
					onFinishLogIn()
				}
				6 -> onUpdateUserInfo(it.get() as Author)
				21 -> onUpdateFollow(it.get() as ShortUserProfile)
				27 -> onUpdateNotice(it.get() as FanComment)
				34 -> onUpdateUserMessage(it.get() as UpdateMessageEvent)
			}
		})
		onCreateView(
			binding.swipeLayout,
			binding.recyclerView
		)

		if (isLivePopup) {
			// The screen-start log is recorded only when shown as a live popup.
			sLogTracker.startNClick(LogEvent.S_JALNENIA, LogScreen.JALNENIA)
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context?.getSystemService(AutofillManager::class.java)?.disableAutofillServices()
		}

		// hostId ties the adapter to the board owner. A comment tap opens the message view inside
		// the popup, with a log and a title, when isLivePopup is set; otherwise it opens a
		// separate screen. Both receive the tapped position.
		adapter = BoardAdapter(
			authManager = authManager,
			recyclerView = recyclerView,
			listItems = listItems,
			hostId = user.id,
			onHeaderSelected = {
				UserMgr.startProfileWithPopup(activity, it, isLivePopup)
			},
			onCommentSelected = { fanComment, position ->
				if (isLivePopup) {
					sLogTracker.clickLog(LogEvent.A_JALNENIA_DETAIL, LogScreen.JALNENIA, LogAction.JALNENIA_DETAIL)
					UserMgr.setBoardTitle(activity, fanComment)
					UserMgr.showUserBoardMessageFragment(activity, fanComment, position)
				} else {
					UserMgr.startUserBoardMessage(activity, fanComment, position)
				}
			}
		)
		recyclerView.adapter = adapter

		recyclerView.layoutManager = LinearLayoutManager(context)
		// Enabled here but switched off again in onViewCreated unless isLivePopup, so
		// pull-to-refresh stays only in the popup or when the owner is invalid.
		isRefreshEnabled = true

		(adapter as BoardAdapter).setOnMoreOptionListener(moreOptionListener)

		return binding.root
	}

	/**
	 * Infinite scroll: on each scroll-state change, loading is requested once the last fully
	 * visible row is within 6 of the end. With 20 items and row 14 last visible, 20 - 14 = 6, so
	 * it loads. With no fully visible row the position is -1, giving itemCount + 1.
	 */
	override fun initRecyclerView() {
		recyclerView.layoutManager = LinearLayoutManager(context)
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				nextItemsListener?.let {
					val manager = recyclerView.layoutManager as LinearLayoutManager
					val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()

					recyclerView.adapter?.let { listAdapter ->
						if (listAdapter.itemCount - lastVisibleItem <= 6) {
							it.onLoadNextItems()
						}
					}
				}
			}
		})
	}

	override fun onDestroyView() {
		// Disposing every pending request before the binding is nulled keeps any callback that
		// touches binding from running after the view is gone. This also disposes the event-bus
		// subscription added in onCreateView.
		disposable.clear()
		// Disposing skips doAfterTerminate, so the flags are reset here or they would stay stuck
		// and block loads and sends in a recreated view.
		sending = false
		isLoading = false

		super.onDestroyView()
		// Nulled after super so base-class teardown can still reach the views.
		_binding = null
	}

	override fun onResume() {
		super.onResume()

		// Looked up in the host activity, so this does nothing when that layout has no toolbar
		// title.
		activity?.findViewById<TextView>(R.id.tv_toolbar_title)?.let {
			it.setText(R.string.profile_fan_board)
			ViewUtils.setContentDescription(it, null)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// An invalid owner, such as the Author.getEmpty fallback, skips input setup and the first
		// load.
		if (user.invalid) return

		initInputMessage()
		loadBoardItems(user.id)
		if (!isLivePopup) {
			isRefreshEnabled = false
		}
	}

	/* -------------------------------------------------------------
	 *  MENU METHOD
	 * ----------------------------------------------------------- */

	// 메뉴 항목: 0 - 멘션, 1 - 삭제, 2 - 공개/비공개, 3 - 차단
	private fun getMenuOption(item: BoardItem): Set<Int>? = if (isMyProfile) {
		val options = mutableSetOf(1)
		if (item.userId != LoginMgr.userId) {
			options.add(2)
		}
		options
	} else if (LoginMgr.isMyStreamer(item.userId) || authManager.me?.isStaff == true) {
		mutableSetOf(1)
	} else {
		null // 해당 사용자에 대한 관리 권한이 없음
	}

	/**
	 * Read from the "is_live" argument; false when there are no arguments.
	 */
	private val isLivePopup: Boolean
		get() = arguments?.getBoolean("is_live", false) ?: false

	/**
	 * Read from the "my_jalnenia" argument; false when there are no arguments.
	 */
	private val isMyFanBoard: Boolean
		get() = arguments?.getBoolean("my_jalnenia", false) ?: false

	/**
	 * Recomputed on every access, so it follows the reassignment of user in onFinishLogIn.
	 */
	private val isMyProfile: Boolean get() = LoginMgr.isMyId(user)

	/**
	 * Gets an adapter position and indexes listItems directly, so the position must still be valid
	 * in the list. The staff check below applies only on the owner's own board.
	 */
	private var moreOptionListener: (Int) -> Unit = { position: Int ->
		val item = listItems[position]

		getMenuOption(item)?.let { menuOption ->
			// 스태프의 게시물은 삭제 할 수 없음
			if (isMyProfile && item.comment?.author?.isStaff == true) return@let

			context?.let {
				val dialog = OptionMenuDialog(it, menuOption) { menuItem ->
					onMenuSelected(item, menuItem)
				}.also {
					// Option 2's label follows the current state: a blinded comment offers
					// "public", any other offers "private".
					it.setOther(
						2,
						if (item.comment?.isBlind == true) getString(R.string.common_public) else getString(R.string.common_private)
					)
					it.setOther(3, getString(R.string.common_block))
				}

				dialog.show()
			}

		}
	}

	/**
	 * Drops the choice if the fragment is already detached. Option 2 toggles the blind state in
	 * whichever direction the comment is not in yet.
	 */
	private fun onMenuSelected(item: BoardItem, menuItem: Int) {
		activity ?: return

		when (menuItem) {
			0 -> {
				setTextMention(item)
			}
			1 -> {
				deleteComment(item)
			}
			2 -> {
				if (item.comment?.isBlind == true) {
					unblindComment(item)
				} else {
					blindComment(item)
				}
			}
			3 -> {
				reportComment(item)
			}
		}
	}

	/* -------------------------------------------------------------
	 *  REST API METHOD
	 * ----------------------------------------------------------- */

	/**
	 * Userboard 의 이전 메시지를 가져옵니다.
	 * 이전 메시지 링크(nextPage)가 있으면 다음 페이지를 로드합니다.
	 */
	private fun loadBoardItems(userId: Int) {
		// Scroll callbacks during a request, or after the last page, land here and do nothing.
		if (isFull || isLoading) return

		isLoading = true
		// The progress spinner shows only for a first load that is not a pull-to-refresh.
		if (listItems.isEmpty() && !isRefreshing) {
			SAniUtils.fadeIn(binding.progLoading)
		}

		(nextPage?.let {
			// With a cursor, the next page is requested by link; otherwise the first page is
			// requested by user id.
			spoonApiService.getFanCommentsMore(it)
		} ?: spoonApiService.getUserFanComments(userId))
			.spoonItemsWithNext()
			.flatMap {
				// A blank cursor ends paging. For example, "" sets nextPage to null and isFull to
				// true, so later calls return early. The cursor is stored before the page reaches
				// the list.
				if (it.second.isBlank()) {
					nextPage = null
					isFull = true
				} else {
					nextPage = it.second
					isFull = false
				}

				// The page goes through updateSubscribeInfo.updateFanComment, and its output, not
				// the raw page, is what the list receives.
				return@flatMap updateSubscribeInfo.updateFanComment(userId, it.first)
			}
			.subscribeOn(rxSchedulers.io)
			.observeOn(rxSchedulers.ui)
			.doAfterTerminate {
				SAniUtils.fadeOut(binding.progLoading, View.INVISIBLE)
				isLoading = false
			}
			.subscribe(
				{ fanComments: List<FanComment> ->
					updateListItems(fanComments)
					adapter.notifyDataSetChanged()
				},
				{
					// On failure nextPage is left as it was, so the next attempt retries the same
					// page.
					toast(R.string.result_failed)
				}
			).apply { disposable.add(this) }
	}

	override fun updateSpoonItems() {}

	/* -------------------------------------------------------------
	 *  VIEW METHOD (init and UI update)
	 * ----------------------------------------------------------- */

	private fun initInputMessage() {
		// The owner's whole input bar is hidden. Staff input is capped at STAFF_INPUT_MAX_LENGTH.
		// Other users see the guide hint, and hideSendReply may still hide the bar after fetching
		// the owner. updateTextMention replaces these hints after each send.
		binding.incBottomSendReply.etSendTextReplyMessage.let {
			if (isMyProfile) {
				it.setHint(R.string.common_open)
				binding.incBottomSendReply.root.visibility = View.GONE
			} else if (authManager.me?.isStaff == true) {
				it.setHint(R.string.live_manager_message)
				it.filters = arrayOf(InputFilter.LengthFilter(STAFF_INPUT_MAX_LENGTH))
			} else {
				it.setHint(R.string.profile_board_input_guide)
				hideSendReply()
			}
			it.addTextChangedListener(textWatcher)
			// Delete on an empty input with an active mention removes the mention and consumes the
			// key.
			it.setOnKeyListener { _, keyCode, _ ->
				if (keyCode == KeyEvent.KEYCODE_DEL && textMention != null && it.text.toString().isEmpty()) {
					clearTextReply()
					return@setOnKeyListener true
				}
				false
			}
			binding.incBottomSendReply.btnSendTextReply.setOnClickListener { sendChatMessage() }

			// Sets the button for any text already in the field.
			updateTextSendBtn(it.text.toString())
		}
	}

	private val textWatcher: TextWatcher by lazy {
		object : TextWatcher {
			override fun afterTextChanged(s: Editable) {}
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Trimming characters up to ' ' strips spaces and control characters at both ends,
				// so whitespace-only input leaves the button disabled.
				val editText = s.toString().trim { it <= ' ' }
				updateTextSendBtn(editText)
			}
		}
	}

	private fun updateTextSendBtn(msg: String?) {
		// Null, empty or blank text disables the button.
		binding.incBottomSendReply.btnSendTextReply.isEnabled = msg.isNullOrBlank().not()
	}

	/**
	 * 메시지 보내기
	 */
	private fun sendChatMessage() {
		// Without an account, the login screen opens and nothing is sent.
		if (!authManager.hasAccount()) {
			LoginMgr.showLoginActivity(activity)
			return
		}

		// The owner posts a notice unless a mention is set, in which case the post is a fan
		// comment.
		if (isMyProfile) {
			if (textMention == null) {
				sendNotice()
			} else {
				sendFanComment()
			}
		} else {
			if (authManager.me?.isStaff == true) {
				sendFanComment()
				return
			}

			// For a follower, a local row for owner and sender is looked up. A found row and
			// EmptyResultSetException (no row) both lead to sending; any other database error only
			// logs, and nothing is sent. The sender id falls back to -1 when no one is signed in.
			if (user.isFollowing()) {
				fanCommentDao.getFanComment(user.id, authManager.me?.id ?: -1)
					.map(co.elvovik.db.entity.FanComment::time)
					.subscribeOn(rxSchedulers.io)
					.observeOn(rxSchedulers.ui)
					.subscribe({
						sendFanComment()
					}, {
						if (it is EmptyResultSetException) {
							sendFanComment()
						} else {
							SLog.e("[SPOON_DB]", "[db] sendChatMessage - failed: ${it.message}", it)
						}
					}).apply {
						disposable.add(this)
					}
			} else {
				// Non-followers are asked to follow first, and the comment is sent only if that
				// succeeds.
				showChatFanNoti()
			}
		}
	}

	/**
	 * FAN 이 아닐 때에 팬보드에 글을 입력하는 경우 FAN 으로 추가 하는 알림
	 */
	private fun showChatFanNoti() {
		// Needs an account and an active fragment, since the dialog uses requireActivity.
		if (!authManager.hasAccount() || !isActive) return

		val text = getString(R.string.popup_follow_message)
		ConfirmDialog2(requireActivity(), getString(R.string.menu_info), text).apply {
			setConfirm(getString(R.string.common_ok))
			setOkClickListener {
				// The dialog is dismissed right after the follow request starts, without waiting
				// for the result.
				followUsecase.follow(user.id, TrackLocation.RECOMMENDATION, followStatus = user.followStatus)
					.subscribeOn(rxSchedulers.io)
					.observeOn(rxSchedulers.ui)
					.subscribe(
						{ profile ->
							val me = authManager.me ?: UserItem()
							me.followingCount += 1
							rxEventBus.send(Event(6, me))
							rxEventBus.send(Event(21, profile))
							// Qualified so that user refers to the fragment's field, because this
							// lambda's receiver is the dialog.
							this@UserBoardProfileFragment.user.followStatus = profile.followStatus
							// Same check as in sendChatMessage: a found row or an empty result
							// sends the comment with a follow toast; other errors are only logged.
							fanCommentDao.getFanComment(profile.id, authManager.userId)
								.map(co.elvovik.db.entity.FanComment::time)
								.subscribeOn(rxSchedulers.io)
								.observeOn(rxSchedulers.ui)
								.subscribe({
									toast(String.format(getString(R.string.result_follow), profile.nickname))
									sendFanComment()
								}, {
									SLog.e("[SPOON_DB]", "[db] showChatFanNoti - failed: ${it.message}", it)
									if (it is EmptyResultSetException) {
										toast(String.format(getString(R.string.result_follow), profile.nickname))
										sendFanComment()
									}
								}).apply {
									disposable.add(this)
								}
							AnalyticsManager.brazeFollowTrack(profile.id)
						},
						{
							SLog.e("[SPOON_LIVE]", "[spoon] follow - failed: ${it.msg}", it)
							// Code 403 and code 33019 each map to their own toast; every other
							// failure shows the generic one.
							when (it.code) {
								403 -> {
									toast(R.string.result_no_permission)
								}
								33019 -> toast(R.string.follow_prohibition_dormant_account)
								else -> toast(R.string.result_failed)
							}
						}
					)
					.apply {
						disposable.add(this)
					}
				dismiss()
			}
			show()
		}
	}

	/* -------------------------------------------------------------
	 * MESSAGE (set local message , network)
	 * ----------------------------------------------------------- */

	private fun sendFanComment() {
		// Analytics are recorded before the empty-text check, so an empty attempt is still logged.
		if (sending) return

		AnalyticsManager.loadGAEvent(
			"Notice Board",
			user.id
		)
		AnalyticsManager.loadAirBridgeEvent(
			user.id
		)

		sLogTracker.clickLog(LogEvent.A_JALNENIA_SEND, LogScreen.JALNENIA, LogAction.JALNENIA_SEND)

		val inputText = binding.incBottomSendReply.etSendTextReplyMessage.text.toString().trim { it <= ' ' }
		if (inputText.isEmpty()) return

		// Set only after validation, so an empty input never locks sending.
		sending = true

		spoonApiService.sendFanMessage(user.id, FanCommentReq(inputText))
			.spoonItem()
			.subscribeOn(rxSchedulers.io)
			.observeOn(rxSchedulers.ui)
			.doAfterTerminate {
				sending = false
				updateInputMessageView()
			}
			.subscribe(
				{
					if (!isMyProfile) {
						// Non-owners get a local row recording the post, then the returned comment
						// is put at the top. After an owner's mention reply, nothing is added to
						// the list.
						addFanComment()
						addFanComment(it) // Update UI That Show FanComment
					}
				},
				{
					// Only 400 and 403 show a message; other errors are silent. In every case,
					// doAfterTerminate still clears the input.
					when (it.code) {
						400 -> toast(R.string.result_write_only_one_time)
						403 -> toast(R.string.result_write_only_fan)
					}
				}
			)
			.apply { disposable.add(this) }
	}

	/**
	 * Posts the owner's notice. On success it writes only the local row, and the list is not
	 * changed here. Either way, the input and mention are cleared afterwards.
	 */
	private fun sendNotice() {
		if (sending) return

		val inputText = binding.incBottomSendReply.etSendTextReplyMessage.text.toString().trim { it <= ' ' }
		if (inputText.isEmpty()) return

		sending = true

		spoonApiService.saveFanNotice(FanNotice(inputText))
			.spoonItem()
			.subscribeOn(rxSchedulers.io)
			.observeOn(rxSchedulers.ui)
			.doAfterTerminate {
				sending = false
				binding.incBottomSendReply.etSendTextReplyMessage.let {
					it.text?.clear()
					it.setText(null)
					clearTextMention()
					updateTextSendBtn(it.text.toString())
				}
			}
			.subscribe(
				{
					addFanComment()
				},
				{
					toast(R.string.live_disconnect_network)
				}
			)
			.apply { disposable.add(this) }
	}

	/**
	 * Writes a local row keyed by the board owner's id and the signed-in user's id. It runs on io
	 * with no observeOn, because success is ignored and only failures are logged.
	 */
	private fun addFanComment() {
		fanCommentDao.add(
			co.elvovik.db.entity.FanComment(
				boardUserId = user.id,
				toUser = LoginMgr.userId
			)
		)
			.subscribeOn(rxSchedulers.io)
			.subscribe({
				// DO NOTHING
			}, { throwable ->
				SLog.e("[SPOON_DB]", "[db] sendNotice - failed: ${throwable.message}", throwable)
			})
			.apply {
				disposable.add(this)
			}
	}

	/**
	 * 대상 메시지 찾음
	 */
	private fun findListItem(messageEvent: UpdateMessageEvent): BoardItem? {
		// Only items carrying a comment are searched, and the first whose comment id matches is
		// returned, or null.
		val comments = ArrayList<BoardItem>()
		for (item in listItems) {
			if (item.comment != null) comments.add(item)
		}

		for (item in comments) {
			if (item.comment?.id == messageEvent.comment.id) return item
		}
		return null
	}

	/**
	 * 메시지 변경 이벤트를 처리합니다.
	 */
	private fun onUpdateUserMessage(messageEvent: UpdateMessageEvent) {
		if (SUtils.isInvalid(activity)) {
			return
		}

		// Events for comments not in the loaded list are dropped.
		val item: BoardItem = findListItem(messageEvent) ?: return

		when (messageEvent.status) {
			// 0 - 작성
			0 -> actionAddComment(item)
			// 1 - 수정
			1 -> actionModifyComment(item, messageEvent)
			// 2 - 이어보내기 취소 시
			2 -> actionDeleteCommentMessage(item, messageEvent)

			// 5 - 신문고(차단)
			5 -> {
				actionReportComment(item)
				updateEmptyView()
			}
			// 8 - 공개/비공개
			8 -> {
				// Status 8 copies only the blind flag onto the item.
				item.comment?.isBlind = messageEvent.comment.isBlind
			}
			// 9 - 삭제
			9 -> {
				actionDeleteComment(item)
				updateEmptyView()
			}
		}

		// Runs for every status that reaches this point, including unknown ones, after any per-row
		// notify above.
		adapter.notifyDataSetChanged()
	}

	/**
	 * Only the user's own fan board reacts. It switches the owner to the signed-in user, resets
	 * the list and paging, and reloads when an account exists.
	 */
	private fun onFinishLogIn() {
		if (!isMyFanBoard) return

		// With no one signed in, an empty UserItem becomes the owner, and the list stays empty.
		user = authManager.me ?: UserItem()
		clearItems()
		if (authManager.hasAccount()) {
			loadBoardItems(user.id)
		}
	}

	/* -------------------------------------------------------------
	 *  VIEW METHOD
	 * ----------------------------------------------------------- */

	/**
	 * 전송후 메시지 창 및 입력 창 업데이트
	 */
	private fun updateInputMessageView() {
		// Called after every fan-comment send, whether it succeeds or fails.
		binding.incBottomSendReply.etSendTextReplyMessage.let {
			it.text.clear()
			it.setText(null)
			clearTextMention()

			updateTextSendBtn(it.text.toString())
			updateEmptyView()
		}
	}

	/**
	 * 빈 화면 업데이트 (데이터가 없으면 보일 창)
	 */
	private fun updateEmptyView() {
		// INVISIBLE rather than GONE keeps the empty view's space in the layout.
		binding.emptyView.visibility = if (listItems.isNotEmpty()) View.INVISIBLE else View.VISIBLE
	}

	/**
	 * Ignored when the activity is invalid or the comment is null. The new comment goes to index 0
	 * and the list scrolls to the top.
	 */
	fun addFanComment(fanComment: FanComment?) {
		if (SUtils.isInvalid(activity) || fanComment == null) {
			return
		}

		if (user.isSubscribed) {
			// The new comment's author is marked subscribed when the board owner is.
			fanComment.author?.isSubscribed = true
		}

		listItems.add(0, BoardItem.factory(fanComment))
		recyclerView.scrollToPosition(0)
		adapter.notifyDataSetChanged()

		// 팬보드에 글 쓰고 키패드 닫아버리기
		val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
		imm?.hideSoftInputFromWindow(binding.incBottomSendReply.etSendTextReplyMessage.windowToken, 0)
	}

	/**
	 * Only follow changes for this board's owner are applied.
	 */
	private fun onUpdateFollow(profile: ShortUserProfile) {
		if (profile.id != user.id) return

		user.followStatus = profile.followStatus
	}

	/**
	 * A matching profile is copied into user. On the owner's own board, items written by that user
	 * also get the new nickname and image.
	 */
	private fun onUpdateUserInfo(userProfile: Author) {
		if (user.id == userProfile.id) {
			user.copy(userProfile)
		}

		// Update UserProfile In BoardItems (BJ 의 게시판인 경우에만 업데이트 되야됨)
		if (isMyProfile) {
			val items = ArrayList<BoardItem>()
			for (item in listItems) {
				if (item.userId == userProfile.id) {
					items.add(item)
				}
			}
			for (item in items) {
				item.userName = userProfile.nickname
				item.userImg = userProfile.profileUrl
			}
			adapter.notifyDataSetChanged()
		}
	}

	/**
	 * Matches the notice to a list item by BoardItem.id; if nothing matches, nothing changes.
	 */
	private fun onUpdateNotice(notice: FanComment) {
		listItems.find { it.id == notice.id }?.let {
			it.setFanComment(notice)
			adapter.notifyDataSetChanged()
		}
	}

	/**
	 * 채팅 추가
	 */
	private fun actionAddComment(item: BoardItem) {
		// Finds the first item with the same id and increments its messageCount; when no item is
		// found, the position stays -1 and nothing happens.
		var position = -1
		for ((location, listItem) in listItems.withIndex()) {
			if (listItem.id == item.id) {
				position = location
				break
			}
		}
		if (position != -1) {
			listItems[position].comment?.messageCount += 1
			adapter.notifyItemChanged(position)
		}
	}

	/**
	 * 삭제 (채팅 삭제)
	 */
	private fun actionDeleteComment(item: BoardItem) {
		// Matches on comment equality, not on id, and removes only the first match with a
		// row-level removal notice.
		var position = -1
		for ((location, listItem) in listItems.withIndex()) {
			if (listItem.comment == item.comment) {
				position = location
				break
			}
		}
		if (position != -1) {
			listItems.removeAt(position)
			adapter.notifyItemRemoved(position)
		}
	}

	/**
	 * 차단한 유저의 채팅을 모두 삭제
	 */
	private fun actionReportComment(item: BoardItem) {
		// Removes every item by that userId, including the reported one. Iterator.remove is used
		// so the list can shrink during iteration without ConcurrentModificationException.
		val removeIterator = listItems.iterator()
		while (removeIterator.hasNext()) {
			if (removeIterator.next().userId == item.userId) {
				removeIterator.remove()
			}
		}

		adapter.notifyDataSetChanged()
	}

	/**
	 * 수정 (채팅 수정)
	 */
	private fun actionModifyComment(item: BoardItem, event: UpdateMessageEvent) {
		// Replaces the contents of the first item with the same id.
		var position = -1
		for ((location, listItem) in listItems.withIndex()) {
			if (listItem.id == item.id) {
				position = location
				break
			}
		}
		if (position != -1) {
			listItems[position].comment?.contents = event.comment.contents
			adapter.notifyItemChanged(position)
		}
	}

	/**
	 * 이어보내기 삭제
	 */
	private fun actionDeleteCommentMessage(item: BoardItem, event: UpdateMessageEvent) {
		// Decrements messageCount and replaces the contents only when the event carries non-blank
		// text, so the current text is kept otherwise.
		var position = -1
		for ((location, listItem) in listItems.withIndex()) {
			if (listItem.id == item.id) {
				position = location
				break
			}
		}
		if (position != -1) {
			listItems[position].comment?.let {
				it.messageCount -= 1
				val contents = event.comment.contents
				if (!contents.isNullOrBlank()) {
					it.contents = contents
				}
				adapter.notifyItemChanged(position)
			}
		}
	}

	/**
	 * Items without a comment are skipped. The local blind flag changes only after the server
	 * accepts.
	 */
	private fun blindComment(userBoardItem: BoardItem) {
		if (userBoardItem.comment == null) {
			return
		}

		spoonApiService.blindFanComment(userBoardItem.comment?.id ?: -1)
			.subscribeOn(rxSchedulers.io)
			.observeOn(rxSchedulers.ui)
			.subscribe({
				userBoardItem.comment?.isBlind = true
				adapter.notifyDataSetChanged()
				toast(R.string.result_privated)
			}, {
				toast(R.string.result_failed)
			})
			.apply {
				disposable.add(this)
			}
	}

	/**
	 * The dialog stays open until the block request replies. On success, every item by that user
	 * leaves the list.
	 */
	private fun reportComment(item: BoardItem) {
		if (!isActive) return

		val dialog = ConfirmDialog2(
			requireActivity(),
			getString(R.string.common_block),
			String.format(getString(R.string.popup_block_q), item.userName)
		)
		dialog.setOkClickListener {
			spoonApiService.blockUser(item.userId)
				.subscribeOn(rxSchedulers.io)
				.observeOn(rxSchedulers.ui)
				.subscribe(
					{
						// The activity is checked first because the reply can arrive after it has
						// closed.
						if (SUtils.isInvalid(activity)) return@subscribe
						toast(R.string.result_blocked)
						actionReportComment(item)
						updateEmptyView()
						dialog.dismiss()
					},
					{
						if (SUtils.isInvalid(activity)) return@subscribe
						toast(R.string.result_failed)
						dialog.dismiss()
					}
				)
				.apply { disposable.add(this) }
		}
		dialog.setCancelClickListener {
			dialog.dismiss()
		}
		dialog.show()
	}

	/**
	 * 메시지 삭제 확인 팝업
	 */
	private fun deleteComment(item: BoardItem) {
		// Unlike reportComment, the dialog closes as soon as the delete request starts.
		if (!isActive) return

		val dialog = ConfirmDialog2(
			requireActivity(),
			getString(R.string.common_delete),
			getString(R.string.popup_delete_contents_q)
		)
		dialog.setOkClickListener {
			spoonApiService.deleteFanComment(item.comment?.id ?: -1)
				.subscribeOn(rxSchedulers.io)
				.observeOn(rxSchedulers.ui)
				.subscribe(
					{
						if (SUtils.isInvalid(activity)) return@subscribe
						toast(R.string.result_deleted)
						actionDeleteComment(item)
						updateEmptyView()
					},
					{
						if (SUtils.isInvalid(activity)) return@subscribe
						toast(R.string.result_failed)
					}
				)
				.apply { disposable.add(this) }
			dialog.dismiss()
		}
		dialog.setCancelClickListener {
			dialog.dismiss()
		}
		dialog.show()
	}

	/**
	 * Needs a comment id. The local flag is cleared only after the server accepts.
	 */
	private fun unblindComment(userBoardItem: BoardItem) {
		val commentId = userBoardItem.comment?.id
		if (userBoardItem.comment == null || commentId == null) return

		spoonApiService.unblindFanComment(commentId)
			.subscribeOn(rxSchedulers.io)
			.observeOn(rxSchedulers.ui)
			.subscribe(
				{
					userBoardItem.comment?.isBlind = false
					adapter.notifyDataSetChanged()
					toast(R.string.result_publiced)
				},
				{
					toast(R.string.result_failed)
				}
			)
			.apply { disposable.add(this) }
	}

	/**
	 * Appends after the existing items, so pages keep their order.
	 */
	private fun addListItems(fanComments: List<FanComment>) {
		listItems.addAll(fanComments.map { BoardItem.factory(it) })
		adapter.notifyDataSetChanged()
	}

	private fun updateListItems(fanComments: List<FanComment>) {
		addListItems(fanComments)
		updateEmptyView()
	}

	/**
	 * Also resets the paging state, so the next load starts from the first page.
	 */
	override fun clearItems() {
		super.clearItems()
		isFull = false
		nextPage = null
	}

	/**
	 * Stores the mention target, shows its label, focuses the input and forces the keyboard open.
	 */
	private fun setTextMention(textMention: BoardItem) {
		activity ?: return

		this.textMention = textMention
		updateTextMention()

		binding.incBottomSendReply.etSendTextReplyMessage.requestFocus()
		val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
		imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
	}

	private fun clearTextReply() {
		binding.incBottomSendReply.etSendTextReplyMessage.apply {
			text?.clear()
			setText(null)
			updateTextSendBtn(text.toString())
			clearTextMention()
		}
	}

	private fun clearTextMention() {
		textMention = null
		updateTextMention()
	}

	/**
	 * With no mention, the owner sees the owner hint and others see the guide hint, and the label
	 * is hidden. With a mention, the hint is emptied and the label shows "@" plus userName.
	 */
	private fun updateTextMention() {
		if (textMention == null) {
			binding.incBottomSendReply.etSendTextReplyMessage.setHint(if (isMyProfile) R.string.profile_board_input_guide_bj else R.string.profile_board_input_guide)

			binding.incBottomSendReply.tvMentionUser.text = ""
			binding.incBottomSendReply.tvMentionUser.visibility = View.GONE
		} else {
			binding.incBottomSendReply.etSendTextReplyMessage.setHint("")

			binding.incBottomSendReply.tvMentionUser.text = String.format("@%s", textMention?.userName)
			binding.incBottomSendReply.tvMentionUser.visibility = View.VISIBLE
		}
	}

	/**
	 * Fetches the owner. If the owner's isMkt is true, the input bar is hidden; a 403 reply closes
	 * the host activity.
	 */
	private fun hideSendReply() {
		spoonApiService.getUser(user.id)
			.spoonItem()
			.subscribeOn(rxSchedulers.io)
			.observeOn(rxSchedulers.ui)
			.subscribe(
				{
					if (it?.isMkt == true) {
						binding.incBottomSendReply.root.visibility = View.GONE
					}
				},
				{
					if (it.code == 403) {
						activity?.finish()
					}
				}
			)
			.apply {
				disposable.add(this)
			}
	}

	/**
	 * Returns the flag set by setFollowing, which is separate from user.isFollowing() used when
	 * sending.
	 */
	fun isFollowing(): Boolean {
		return isFollowing
	}

	/**
	 * An empty list skips this, so the first page must come from onViewCreated or refreshItem.
	 */
	override fun loadNextItem() {
		if (isLoading || listItems.isEmpty()) return

		loadBoardItems(user.id)
	}

	override fun refreshItem() {
		if (isLoading) return

		// Clearing first also resets isFull and nextPage, so loadBoardItems starts again from the
		// first page.
		clearItems()
		loadBoardItems(user.id)
		// Clears the refresh state 1000 ms after the refresh starts.
		Handler().postDelayed({
			isRefreshing = false
		}, 1000)
	}

	fun setFollowing(following: Boolean) {
		isFollowing = following
	}

	companion object {
		const val TAG = "user_board_profile"

		const val RES_MODIFY_NOTICE = 234

		/**
		 * Character cap applied to staff input in initInputMessage.
		 */
		private const val STAFF_INPUT_MAX_LENGTH = 250
	}
}
