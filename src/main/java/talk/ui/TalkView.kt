/*
 * Declares what a talk screen implements: setup, list and talk item display, toasts,
 * string-resource messages, loading, steps, validity, error codes and going back.
 */
package talk.ui

import app.talk2.TalkTab
import co.elvovik.domain.models.TalkItem

interface TalkView {
    fun init()

    fun initView()

    fun showList(items: List<String>)

    fun setTitleBtnText(text: String? = null)

    fun showToast(message: String)

    fun showMessage(stringRes: Int, vararg args: String)

    fun hideLoading()

    fun onBack()

    fun showTalkItem(talkItem: TalkItem, tab: TalkTab, showGift: Boolean)

    fun isValid(): Boolean

    fun showStep(step: Int)

    fun showErrorCode(errorCode: Int?)
}
