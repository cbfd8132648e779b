/*
 * Exposes a LiveData flag that is true when the CountryManager's country is Region.KOREA; the
 * country is read once, at construction.
 */
package co.elvovik.cast.addedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.local.CountryManager
import app.local.Region

class AddCastViewModel(
    private val localRepo: CountryManager
) : ViewModel() {

    private val koreaFlag = MutableLiveData(localRepo.country == Region.KOREA)

    fun getKoreaFlag() : LiveData<Boolean> = koreaFlag
}
