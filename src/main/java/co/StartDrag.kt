/*
 * Holds the start of a drag: the pointer that began it and an optional offset. Two values are
 * equal only when both fields are equal.
 */
package co

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

data class StartDrag(val id: PointerId, val offset: Offset?) {
    override fun toString(): String {
        return ("StartDrag(id=" + this.id + ", offset=" + this.offset + ')');
    }

    override fun hashCode(): Int {
        val hash: Int = this.id.hashCode()
        var result: Int;
        // A null offset hashes as 0, so an id hash of 7 with no offset gives 7 × 31 = 217.
        if (this.offset == null) {
            result = 0;
        } else {
            result = this.offset.hashCode();
        };
        return hash * 31 + result;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        };
        if (other !is co.StartDrag) {
            return false;
        };
        val startDrag: co.StartDrag = other;
        return this.id == startDrag.id && this.offset == startDrag.offset;
    }

}
