/*
 * Backs the add-talk screen with two values. One is a Korea flag worked out once from
 * CountryManager. The other is Twitter trend keywords, fetched on request through GetTalkTags and
 * delivered as one-shot Events.
 */
package co.elvovik.talk.addedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.elvovik.core.model.http.RespTwitterKeyword
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.settings.AppSettings as CommonSettings
import app.local.CountryManager
import app.local.Region
import event.Event
import kotlinx.coroutines.launch
import talk.usecase.GetTalkTags

class AddTalkViewModel (
    private val local: CountryManager,
    private val getTalkTags: GetTalkTags,
    private val commonSettings: CommonSettings
) : ViewModel() {

    /**
     * Evaluated once at construction, so a later change of country is not reflected.
     */
    private val _isKorea = MutableLiveData(local.country == Region.KOREA)
    private val _twitterKeywords = MutableLiveData<Event<List<RespTwitterKeyword>>>()

    val isKorea: LiveData<Boolean> = _isKorea
    val twitterKeywords: LiveData<Event<List<RespTwitterKeyword>>> = _twitterKeywords


    fun getTwitterKeywords() {
        // When the setting is off, twitterKeywords never emits.
        if (!commonSettings.isEnableTwitterInTalk) return
        viewModelScope.launch {
            val res = getTalkTags.getTwitterTrend()
            if (res is ResultWrapper.Success) {
                // viewModelScope runs on the main dispatcher, so setValue is allowed here.
                _twitterKeywords.setValue(Event(res.value))
            } else if (res is ResultWrapper.Failure) {
                // A failure emits an empty list, so observers still get a result; any other
                // ResultWrapper case emits nothing.
                _twitterKeywords.setValue(Event(emptyList()))
            }
        }
    }
}
