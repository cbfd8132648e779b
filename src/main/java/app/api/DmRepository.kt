/*
 * Fetches the DM status as a Single; updateStatus only signals completion or error.
 */
package app.api

import co.elvovik.core.model.dm.DmStatus
import io.reactivex.Completable
import io.reactivex.Single

interface DmRepository {
    fun getStatus(): Single<DmStatus>
    fun updateStatus(): Completable
}
