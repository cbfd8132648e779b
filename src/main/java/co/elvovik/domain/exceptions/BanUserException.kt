/*
 * Adds a BanData payload, a fresh BanData() unless given, to default code 10306.
 */
package co.elvovik.domain.exceptions

import co.elvovik.data.sources.remote.api.models.BanData

class BanUserException(
    errorCode: Int = 10306,
    val banData: BanData = BanData(),
) : SpoonException(errorCode, "ban user")
