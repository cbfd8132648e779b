/*
 * Searches authors through SearchApi, by category and gender or by a next-page token, and turns
 * each page's authors into DiscoveryUser values.
 */
package app.userlist.sponsor

import app.api.SearchApi
import co.elvovik.core.model.user.DiscoveryUser
import co.elvovik.domain.models.Author

class SearchUserUseCase(private val searchRepo: SearchApi) {

    /**
     * Copies six Author fields positionally, so their order has to follow DiscoveryUser's
     * parameter order.
     */
    private fun List<Author>.toDiscoveryUsers() = this.map {
        DiscoveryUser(
            it.id,
            it.followerCount,
            it.followingCount,
            it.followStatus,
            it.nickname,
            it.profileUrl,
        )
    }

    fun getUsersMore(next: String) = searchRepo
        .searchAuthorsNext(next).map { (authors, next) -> authors.toDiscoveryUsers() to next }

    fun getUsersByCategory(categories: String, gender: Int) = searchRepo
        .searchAuthors(categories, gender)
        .map { (authors, next) -> authors.toDiscoveryUsers() to next }
}
