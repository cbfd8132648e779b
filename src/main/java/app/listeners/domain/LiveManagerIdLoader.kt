/*
 * Fetches the author list from the live repository and reduces it to the authors' ids, which are
 * returned as manager ids.
 */
package app.listeners.domain

import app.api.LiveRepository
import co.elvovik.domain.models.Author
import io.reactivex.Single

class LiveManagerIdLoader(
    private val liveRepo: LiveRepository
) {
    fun getFixedManagerIds(): Single<List<Int>> =
        liveRepo.getAuthorList().map { authors -> authors.extractManagerIds() }

    private fun List<Author>.extractManagerIds(): List<Int> = this.map { it.id }
}
