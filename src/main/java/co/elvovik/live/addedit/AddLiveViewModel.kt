/*
 * Holds two pieces of screen state. One is a Korea flag, exposed as LiveData. The other is an
 * event hashtag title and list, kept in Compose state. addHashtag replaces the list with the
 * getter's result for the given string.
 */
package co.elvovik.live.addedit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.local.CountryManager
import app.local.Region
import hashtag.EventHashtagGetter

class AddLiveViewModel(
    private val local: CountryManager,
    private val getEventHashtag: EventHashtagGetter
) : ViewModel() {

    data class EventHashTag(val title: String, val hashtags: List<String>)

    /**
     * Evaluated once, at construction, and nothing here updates it afterwards.
     */
    private val isKorea = MutableLiveData(local.country == Region.KOREA)

    private val _state = mutableStateOf(
        EventHashTag(
            title = getEventHashtag.title,
            hashtags = getEventHashtag.getHashtags()
        )
    )
    /**
     * Reading through Compose state means composables that read it recompose after setState.
     */
    val state: EventHashTag get() = _state.value
    private fun setState(newState: EventHashTag) {
        _state.value = newState
    }

    fun getKoreaFlag(): LiveData<Boolean> = isKorea

    /**
     * copy keeps the current title and replaces the whole hashtag list with what the getter
     * returns for this string.
     */
    fun addHashtag(hashtagStr: String) {
        setState(
            state.copy(
                hashtags = getEventHashtag.getHashtags(hashtagStr)
            )
        )
    }
}
