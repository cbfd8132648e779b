package snsprofile

import co.elvovik.core.model.sns.SnsTypeItem

/** Chooses what the SNS row shows: the offer when nothing is linked and an offer is open, else the list. */
class SnsPresenter(private val view: SnsProfileContract) {
    fun setSnsTypes(snsTypeList: List<SnsTypeItem>, hasOffer: Boolean) {
        if (snsTypeList.isEmpty() && hasOffer) view.showSnsOffer() else view.showSnsList(snsTypeList)
    }
}
