/*
 * Lists the three content types offered on the creation screen. Each has its pager position,
 * analytics tag, title string and screen name, and builds a fresh fragment with empty arguments
 * when asked.
 */
package co.elvovik.home.create

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.elvovik.R
import co.elvovik.cast.addedit.AddCastFragment
import co.elvovik.live.addedit.AddLiveFragment
import talk.ui.AddTalkFragment

enum class ContentTab(
    val index: Int,
    val tag: String,
    @StringRes val titleRes: Int,
    val gaKey: String
) {
    LIVE(0, "live", R.string.common_live, "Create Live View") {
        // Each call builds a new instance by reflection, which needs a no-argument constructor.
        override fun getFragment(): Fragment =
            AddLiveFragment::class.java.newInstance().apply { arguments = bundleOf() }
    },
    CAST(1, "cast", R.string.common_cast, "Create Cast View") {
        override fun getFragment(): Fragment =
            AddCastFragment::class.java.newInstance().apply { arguments = bundleOf() }
    },
    TALK(2, "talk", R.string.common_talk, "Create Talk View") {
        override fun getFragment(): Fragment =
            AddTalkFragment::class.java.newInstance().apply { arguments = bundleOf() }
    };

    abstract fun getFragment(): Fragment

    companion object {
        /**
         * position에 해당하는 탭이 없으면 null 반환
         */
        @JvmStatic
        fun find(position: Int): ContentTab? {
            // Matches on the index field rather than the ordinal, so find(1) gives CAST and
            // find(5) gives null.
            return values().find { it.index == position }
        }
    }
}
