/*
 * Holds a home tab together with a nullable list of notices.
 */
package app.notice

import co.elvovik.core.model.notice.NoticeItem
import ui.base.HomeTab

data class BannerItem(val location: HomeTab, val notice: List<NoticeItem>?)
