/*
 * Groups search results into four categories (users, tags, casts and talks), each behind a
 * nullable holder with its own mutable item list. The holders can be assigned only from inside
 * this class.
 */
package co.elvovik.model

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.TalkItem

class SearchAllItem {
    var user: SearchUser? = null
        private set
    var tag: SearchTag? = null
        private set
    var cast: SearchCast? = null
        private set
    var talk: SearchTalk? = null
        private set

    /**
     * True only when every category is null or has no items. For example, null user, cast and talk
     * plus an empty tag list give true, while a single talk item gives false.
     */
    val isEmpty: Boolean
        get() = (user == null || user?.items?.isEmpty() == true) &&
                (tag == null || tag?.items?.isEmpty() == true) &&
                (cast == null || cast?.items?.isEmpty() == true) &&
                (talk == null || talk?.items?.isEmpty() == true)

    class SearchUser {
        val items: MutableList<ShortUserProfile> = ArrayList()
    }

    class SearchTag {
        val items: MutableList<SpoonTag> = ArrayList()
    }

    class SearchCast {
        val items: MutableList<CastItem> = ArrayList()
    }

    class SearchTalk {
        val items: MutableList<TalkItem> = ArrayList()
    }
}
