package snsprofile

import co.elvovik.core.model.sns.SnsTypeItem

/** The profile's SNS row: either the linked accounts or an offer to link one. */
interface SnsProfileContract {
    fun showSnsOffer()
    fun showSnsList(list: List<SnsTypeItem>)
}
