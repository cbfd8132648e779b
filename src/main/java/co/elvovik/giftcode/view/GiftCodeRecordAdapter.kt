/*
 * Binds each gift code record to an item_giftcode_record row; the base class's binding runs first,
 * then the row's binding receives the record at that position.
 */
package co.elvovik.giftcode.view

import app.databinding.GiftCodeRecordBinding
import co.elvovik.R
import co.elvovik.core.model.RespGiftCodeRecord
import ui.base.BindingAdapter
import ui.base.BindingViewHolder

class GiftCodeRecordAdapter : BindingAdapter<RespGiftCodeRecord, GiftCodeRecordBinding>(R.layout.item_giftcode_record, 6) {
    override fun onBindViewHolder(holder: BindingViewHolder<GiftCodeRecordBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.binding.setGiftCodeRecord(item)
    }
}
