package co.elvovik.user

/**
 * Each constant holds one label per tracking field; labels repeat across constants, so no single
 * field identifies the constant.
 */
enum class TrackLocation(val firebaseFollow: String, val fanBoard: String, val amplitudeFollow: String) {
	// 일반
	LIVE_JALNENIA("Miniprofile", "", ""),
	PROFILE("Profile", "Profile", "Profile"),
	LIVE_CHATTING("Live chatting", "", "action_guide"),

	FAN_RECOMMENDATION("", "", "Fan Recommendation"),

	// tracking location for live chatting mini profile
	LIVE_CHATTING_MINI_PROFILE("Live chatting", "Live Chatting Miniprofile", "Live Chatting Miniprofile"),

	// tracking location for mini profile from live listener list
	LIVE_LISTENER_LIST("Live listener list", "", "Live Listener List"),
	LIVE_LISTENER_LIST_MINI_PROFILE("Live listener list", "Live Listener List Miniprofile", "Live Listener List Miniprofile"),

	// tracking locaiton for mini profile from live top fan list
	LIVE_TOP_FAN_LIST("Top fan list", "", "Live Fan Ranking List"),
	LIVE_TOP_FAN_LIST_MINI_PROFILE("Top fan list", "Live Fan Ranking Miniprofile", "Live Fan Ranking Miniprofile"),

	// tracking locaiton for mini profile from live gift list
	LIVE_GIFT_LIST("Live gift list", "", ""),

	CAST_PLAY_LIST("", "", "cast_play_list"),

	MINI_PROFILE("Mini Profile", "", ""),
	/**
	 * Shares the "Mini Profile" follow label with MINI_PROFILE; only the other two fields tell
	 * them apart.
	 */
	DJ_MINI_PROFILE("Mini Profile", "Live DJ Miniprofile", "Live DJ Miniprofile"),

	RECOMMENDATION("Recommendation", "", ""),

	// 종료 팝업
	EXIT_POPUP("Exit Popup", "Exit Popup", "Exit Popup"),
	DISCOVERY("discovery", "discovery", "discovery"),
	LIVE_LIKE_LIST("", "live_like_list", "live_like_listener_miniprofile"),
	LIVE_LIVECALL_GUEST_LIST("", "livecall_guest_list", ""),
	LIVE_CHAT_BLOCKED_LIST("", "live_chat_blocked", ""),
	USER_DISCOVERY("", "", "user_discovery"),

	//HOME RANKING
	LIVE_RANKING_LIST("Live Ranking List", "Live Ranking List", "Live Ranking List"),
	CAST_RANKING_LIST("Cast Ranking List", "Cast Ranking List", "Cast Ranking List"),
	TALK_RANKING_LIST("Talker Ranking List", "Talker Ranking List", "Talker Ranking List"),
	/**
	 * The semicolon ends the entry list and is required if members are declared after it.
	 */
	FAN_RANKING_LIST("Fan Ranking List", "Fan Ranking List", "Fan Ranking List");

}
