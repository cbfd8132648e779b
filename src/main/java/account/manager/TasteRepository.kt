/*
 * Keeps a user's taste choices (categories, age, gender) under fixed keys through the API object,
 * fetches the taste sets available for a language and region, and derives defaults from the items
 * the server marks as chosen. updateSelection reads the stored choices, sends only what differs,
 * then overwrites the stored copy with the new selection.
 */
package account.manager

import app.api.PostApi
import app.local.Region
import co.elvovik.core.model.http.ReqSelectedTasteList
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class TasteRepository(
    private val authManager: AuthManager,
    private val profileRepo: PostApi
) {
    companion object

    /**
     * Writes all three keys without comparing them to what is already stored; a null age or gender
     * is passed through as is.
     */
    fun saveSelection(tastes : List<TasteData>, age : TasteData?, gender: TasteData?) {
        profileRepo.saveTastes("key_choice_taste_category", authManager.userId, tastes)
        profileRepo.saveTaste("key_choice_taste_age", authManager.userId, age)
        profileRepo.saveTaste("key_choice_taste_gender", authManager.userId, gender)
    }

    fun clearSelection(userId: Int = -1) {
        profileRepo.unblockUser(userId)
    }

    fun fetchTastes(lang: String, country: Region): Single<List<Taste>> {
        // Outside Region.USA the request also asks for the gender and age-group sets. For USA only
        // categories come back, so fetchDefaultSelection always falls back to "all" for gender
        // there.
        return profileRepo.getTasteSet(lang, if (country == Region.USA) "live-category" else "live-category,gender,age-group")
    }

    fun getSavedAge(userId: Int = -1): TasteData? {
        return profileRepo.getTasteData("key_choice_taste_age", userId)
    }

    fun getSavedCategories(userId: Int = -1): List<TasteData> {
        return profileRepo.getTasteDataList("key_choice_taste_category", userId)
    }

    fun getSavedGender(userId: Int = -1): TasteData? {
        return profileRepo.getTasteData("key_choice_taste_gender", userId)
    }

    /**
     * Defaults come from items flagged isChoose. Example: a gender set with no chosen item yields
     * TasteData(code = "all").
     */
    fun fetchDefaultSelection(lang: String, country: Region): Single<Pair<List<TasteData>, TasteData>> {
        return fetchTastes(lang, country).map { list ->
            val category = findChosenByCode(list, "live-category")
                ?: listOf(TasteData(code = "music"))
            val gender = findChosenByCode(list, "gender")?.firstOrNull()
                ?: TasteData(code = "all")

            return@map category to gender
        }
    }

    /**
     * Sends only the changed [category], [age] and [gender] selections,
     * then stores the given selection locally for the current user.
     */
    fun updateSelection(category: List<TasteData>, age: TasteData?, gender: TasteData?): Single<Unit> {
        // Stored values are read when this method is called, not when the returned Single is
        // subscribed.
        val userId = authManager.userId
        val localCategory = profileRepo.getTasteDataList("key_choice_taste_category", userId)
        val localAge = profileRepo.getTasteData("key_choice_taste_age", userId)
        val localGender = profileRepo.getTasteData("key_choice_taste_gender", userId)

        // Compared as sets, so a reordered list counts as unchanged and sends nothing.
        val r: Single<List<TasteData>> = if (category.containsAll(localCategory) && localCategory.containsAll(category)) {
            Single.just(listOf())
        } else {
            profileRepo.getTasteList("live-category", ReqSelectedTasteList(category.map { it.id }))
        }
        val ageR: Single<List<TasteData>> = if (age != localAge) {
            // A null selection is sent as id -1.
            profileRepo.getTasteList("age-group", ReqSelectedTasteList(listOf(age?.id ?: -1)))
        } else {
            Single.just(listOf())
        }
        val genderR: Single<List<TasteData>> = if (gender != localGender) {
            profileRepo.getTasteList("gender", ReqSelectedTasteList(listOf(gender?.id ?: -1)))
        } else {
            Single.just(listOf())
        }
        // Zip results are discarded. The local store is written once the combined Single
        // terminates, whether it succeeded or failed.
        return Singles.zip(r, ageR, genderR) { _, _, _ -> Unit }.doAfterTerminate {
            profileRepo.saveTastes("key_choice_taste_category", userId, category)
            profileRepo.saveTaste("key_choice_taste_age", userId, age)
            profileRepo.saveTaste("key_choice_taste_gender", userId, gender)
        }
    }

    /**
     * Returns null only when no set has that code. A set that exists with nothing chosen gives an
     * empty list, which does not trigger the "music" fallback.
     */
    private fun findChosenByCode(list: List<Taste>, set: String): List<TasteData>? =
        list.find { it.code == set }?.list?.filter { it.isChoose == true }
}
