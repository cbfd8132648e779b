/*
 * Records once, at creation, whether CountryManager reports Region.KOREA. The value is exposed
 * read-only as LiveData, which the activity uses to extend the input hint.
 */
package co.elvovik.profile.board.dj.posts.addedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.local.CountryManager
import app.local.Region

@HiltViewModel
class AddEditDjPostViewModel @Inject constructor(private val local: CountryManager) : ViewModel() {
    private val _isKorea: MutableLiveData<Boolean> = MutableLiveData(local.country == Region.KOREA)
    val isKorea: LiveData<Boolean>
        get() = _isKorea
}
