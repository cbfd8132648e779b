package usecase

import app.api.HashtagRepository
import co.elvovik.SpoonApplication
import co.elvovik.core.model.tag.Hashtag
import io.reactivex.Single

/** Follows and unfollows hashtags, and pages through the signed-in user's followed hashtags. */
class HashtagFollowUseCase(private val hashtagRepo: HashtagRepository) {

    /** The repository's getHashtag call follows the tag and returns it updated. */
    fun follow(tagId: Int): Single<Hashtag> = hashtagRepo.getHashtag(tagId)

    /** The repository's fetchHashtag call unfollows the tag and returns it updated. */
    fun unfollow(tagId: Int): Single<Hashtag> = hashtagRepo.fetchHashtag(tagId)

    /** A null or blank cursor asks for the first page; the pair holds the page and the next cursor. */
    fun getFollowingHashtags(cursor: String?): Single<Pair<MutableList<Hashtag>, String?>> =
        (if (cursor.isNullOrBlank()) hashtagRepo.getUserHashtags(SpoonApplication.authManager.getUserId())
        else hashtagRepo.getHashtagPage(cursor))
            .map { (tags, next) -> tags.toMutableList() to next }
}
