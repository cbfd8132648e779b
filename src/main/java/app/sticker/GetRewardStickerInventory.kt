package app.sticker

import app.api.RewardStickerDao
import co.elvovik.db.entity.RewardSticker
import co.elvovik.model.sticker.RewardStickerInventory
import co.elvovik.model.sticker.toRewardStickerInventory
import io.reactivex.Single

class GetRewardStickerInventory(private val stickerRepo: RewardStickerDao) {

    /**
     * 전달받은 sticker id 로 내부 리포지토리에서 스티커 정보 조회 후
     * 아이템 수량 정보와 함께 합성하여 반환
     */
    fun getInventory(id: Int, amount: Int)
            : Single<RewardStickerInventory> =
        stickerRepo.getRewardSticker(id)
            .map {
                // The count comes from the caller, not the store; if the sticker lookup errors,
                // this map is skipped and the error propagates.
                toInventory(amount, it)
            }

    private fun toInventory(inventoryCount: Int, rewardSticker: RewardSticker)
            : RewardStickerInventory =
        rewardSticker.toRewardStickerInventory(inventoryCount)
}
