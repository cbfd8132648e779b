/*
 * Talk container that adds a Talk field and a debug toString.
 */
package co.elvovik.model

import android.text.TextUtils

import co.elvovik.domain.models.TalkItem
import co.elvovik.server.model.Talk

import com.google.gson.annotations.Expose

class JsonTalkContainer : Container<TalkItem>() {
    /**
     * Both Expose flags set to false keep talk out of JSON whenever Gson honors Expose
     * annotations.
     */
    @Expose(serialize = false, deserialize = false)
    var talk: Talk? = null

    /**
     * After the closing brace, the items follow joined by ", ", or the text null when items is
     * null.
     */
    override fun toString(): String {
        return "JsonTalkContainer{" +
                "statusCode=" + statusCode +
                ", detail='" + detail + '\''.toString() +
                ", next='" + next + '\''.toString() +
                ", previous='" + previous + '\''.toString() +
                ", talk count =" + items?.size +
                ", talk=" + talk +
                '}'.toString() +
                if (items != null) TextUtils.join(", ", items!!) else null
    }
}
