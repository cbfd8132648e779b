/*
 * Stand-in for com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener of the IGAWorks Adpopcorn
 * offerwall SDK, which no registry serves: the offerwall's callbacks.
 */
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {
    void OnClosedOfferWallPage();

    void OnAgreePrivacy();

    void OnDisagreePrivacy();
}
