package talk.ui

import android.graphics.Bitmap
import co.elvovik.core.model.http.RespTwitterKeyword

/**
 * The keyword screen implements this. Callers drive it and read back the selected keyword and
 * search text.
 */
interface TwitterKeywordView {
    fun showMessage(message: String)

    fun setKeyword(keyword: String?)

    fun getSelectedKeyword(): String?

    fun getSearchText(): String?

    fun showKeyword(keyword: String?)

    fun showKeywords(keywords: MutableList<RespTwitterKeyword?>)

    fun showIcon(iconUrl: Bitmap?)

    fun showSelected(keyword: String?, message: String?)

    fun create()

    fun onDestroy()
}
