/*
 * Shared shape of a content item: its id, title, media URLs, duration, uploader details, and a
 * report check by id.
 */
package co.elvovik.model

import co.elvovik.domain.models.Author

interface SpoonItem {
    val id: Int
    var title: String
    var imageUrl: String?
    val voiceUrl: String?
    var duration: Double
    val userId: Int
    val userName: String
    val profileImageUrl: String
    val created: String?

    val author: Author?

    fun isReport(id: Int): Boolean
}
