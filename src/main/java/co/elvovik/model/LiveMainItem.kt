/*
 * Groups live items into popular, subscriber and editors sections, each starting as an empty
 * container.
 */
package co.elvovik.model

import co.elvovik.domain.models.LiveItem

class LiveMainItem {
    var popular: Container<LiveItem>? = Container<LiveItem>()
    var subscriber: Container<LiveItem>? = Container<LiveItem>()
    var editors: Container<LiveItem>? = Container<LiveItem>()
}
