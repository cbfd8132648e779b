/*
 * Maps each hashtag tab position to its title and to a content fragment set up with the tag id and
 * the tab's type string. find looks a tab up by index, and getFragment builds a new fragment on
 * every call.
 */
package hashtag

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.elvovik.R
import co.elvovik.hashtag.view.HashtagContentFragment

enum class HashtagTab(val index: Int, val titleRes: Int?, val type: String) {
    LIVE(0,
            R.string.common_live,
            "Live") {
        // Made by reflection, which needs a public no-argument constructor. The three constants
        // differ only in the type string they pass.
        override fun getFragment(tagId: Int): Fragment =
            HashtagContentFragment::class.java.newInstance().apply {
                arguments = bundleOf("tag_id" to tagId, "type" to type)
            }
    },
    CAST(1,
            R.string.common_cast,
            "Cast") {
        override fun getFragment(tagId: Int): Fragment =
            HashtagContentFragment::class.java.newInstance().apply {
                arguments = bundleOf("tag_id" to tagId, "type" to type)
            }
    },
    TALK(2,
            R.string.common_talk,
            "Talk") {
        override fun getFragment(tagId: Int): Fragment =
            HashtagContentFragment::class.java.newInstance().apply {
                arguments = bundleOf("tag_id" to tagId, "type" to type)
            }
    };

    abstract fun getFragment(tagId: Int): Fragment

    companion object {
        @JvmStatic
        fun find(position: Int): HashtagTab? =
                values().firstOrNull { it.index == position }
    }
}
