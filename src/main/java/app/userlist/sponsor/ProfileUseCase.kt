/*
 * Passes user item lookups by id straight through to PostApi.
 */
package app.userlist.sponsor

import app.api.PostApi

class ProfileUseCase(private val profileRepo: PostApi) {

    fun getUserItem(userId: Int) = profileRepo.getUserItem(userId)
}
