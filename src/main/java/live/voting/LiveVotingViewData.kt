/*
 * Serializable voting view state: observable focus and voted flags plus the field text, defaulting
 * to false, false and empty.
 */
package live.voting

import androidx.databinding.ObservableBoolean
import java.io.Serializable

data class LiveVotingViewData(
    val isRequiredFocus: ObservableBoolean = ObservableBoolean(false),
    val isVotedField: ObservableBoolean = ObservableBoolean(false),
    val fieldValue: String = ""
) : Serializable
