/*
 * Contract for a gift-code list screen: replace, append, empty state, progress.
 */
package app.giftcode

import co.elvovik.core.model.RespGiftCodeRecord

interface GiftCodeListView{
    fun showGiftCodes(giftCodeList:List<RespGiftCodeRecord>)
    fun showEmpty()
    fun hideProgress()
    fun appendGiftCodes(giftCodes:List<RespGiftCodeRecord>)
}
