/*
 * Lists the home tabs, each with an index, label, title string and menu item id. Each tab has a
 * getFragment that builds a new fragment on every call.
 */
package ui.base

import androidx.fragment.app.Fragment
import app.home.live.HomeFragment
import cast.CastFragment
import co.elvovik.R
import co.elvovik.home.main.view.SearchFragment
import co.elvovik.home.profile.view.ProfileFragment
import co.elvovik.login.LoginManager
import app.talk.feed.TalkFeedFragment as TalkFragment
import talk.feed.TalkFeedFragment

enum class HomeTab(val index: Int, val label: String, val titleRes: Int, val itemId: Int) {
  LIVE(0, "live", R.string.common_live, R.id.home_live) {
    override fun getFragment(): Fragment = HomeFragment.create2()
  },

  CAST(1, "cast", R.string.common_cast, R.id.home_cast) {
    override fun getFragment(): Fragment = CastFragment.newInstance()
  },

  ADD(2, "add", R.string.common_add, R.id.home_add) {
    override fun getFragment(): Fragment = SearchFragment.newInstance()
  },

  TALK(3, "talk", R.string.common_talk, R.id.home_talk) {
    override fun getFragment(): Fragment = TalkFragment.newInstance()
  },

  PROFILE(4, "profile", R.string.common_profile, R.id.home_profile) {
    // The profile is built for whatever user LoginManager returns when the fragment is created.
    override fun getFragment(): Fragment = ProfileFragment.newInstance(LoginManager.getUser(), true)
  },

  /**
   * Reuses TALK's label, title and item id but builds a different talk feed fragment.
   */
  TALK_FEED(5, "talk", R.string.common_talk, R.id.home_talk) {
    override fun getFragment(): Fragment = TalkFeedFragment.newInstance()
  };

  abstract fun getFragment(): Fragment

  companion object {

    /**
     * TALK and TALK_FEED share R.id.home_talk, so this lookup returns TALK, the first one
     * declared. Unknown ids give null.
     */
    fun findByItemId(itemId: Int): HomeTab? {
      return values().find { it.itemId == itemId }
    }

  }

}
