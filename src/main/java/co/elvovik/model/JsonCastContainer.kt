/*
 * Container of CastItem results that also carries a cast list type, which toString prints before
 * the base class summary.
 */
package co.elvovik.model

import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem

import com.google.gson.annotations.Expose

class JsonCastContainer : Container<CastItem>() {
    @Expose(serialize = false, deserialize = false)
    var cast: CastListType? = null

    override fun toString(): String {
        return "JsonCastContainer{" +
                "story count=" + rawItems?.size +
                ", cast=" + cast +
                '}'.toString() + super.toString()
    }
}
