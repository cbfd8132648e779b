/*
 * Holds a link with its title, optional subtitle and button label.
 */
package co.elvovik.live.model

data class ResearchEntry(
    var url: String?,
    var title: String?,
    var subtitle: String? = null,
    var buttonText: String?
)
