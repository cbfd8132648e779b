/*
 * Event carrying a talk item, its status and optional talk tab.
 */
package co.elvovik.model

import app.talk2.TalkTab
import co.elvovik.domain.models.TalkItem

class UpdateTalkEvent(val status: Int, val talk: TalkTab?, val item: TalkItem)
