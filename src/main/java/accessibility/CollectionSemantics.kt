/*
 * Translates Compose collection semantics into the Android accessibility CollectionInfo and
 * CollectionItemInfo fields of an AccessibilityNodeInfoCompat. Explicit CollectionInfo is copied
 * as is. A SelectableGroup without it gets a one-row or one-column grid, inferred from the
 * on-screen centers of its children that carry the Selected property. Items are indexed by the
 * same inference run from the parent, so the container and its children agree on orientation.
 */
package accessibility

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

internal object CollectionSemantics {
    /**
     * A node counts as a collection if it declares CollectionInfo or is a SelectableGroup, even
     * when inference later yields no info for it.
     */
    fun isCollectionNode(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        node.config.getOrNull(SemanticsProperties.SelectableGroup) != null

    fun applyCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
        // Explicit CollectionInfo takes precedence, and the early return keeps the SelectableGroup
        // inference from overwriting it.
        node.config.getOrNull(SemanticsProperties.CollectionInfo)?.let {
            info.setCollectionInfo(it.toCollectionInfo())
            return
        }
        // A child counts if it has the Selected key at all, whether true or false, and order is
        // kept; a group with no such child gets no collection info.
        val selectedChildren = if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) node.children.filterSelectedChildren() else emptyList()
        if (selectedChildren.isNotEmpty()) {
            // When the children spread more horizontally than vertically, or there is only one,
            // the result is 1 row by N columns, otherwise N rows by 1 column; three tabs side by
            // side give 1×3.
            val isVertical = selectedChildren.isEvenlySpaced()
            info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                if (isVertical) 1 else selectedChildren.size,
                if (isVertical) selectedChildren.size else 1,
                false,
                AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE,
            ))
        }
    }

    fun applyCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
        node.config.getOrNull(SemanticsProperties.CollectionItemInfo)?.let {
            info.setCollectionItemInfo(it.toCollectionItemInfo(node))
        }

        // Any CollectionItemInfo set above stays unless the parent is a SelectableGroup, in which
        // case the inferred info below can replace it.
        val parent = node.parent ?: return
        if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
            val parentCollectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
            // Negative counts mark a lazy collection
            if (parentCollectionInfo != null && parentCollectionInfo.hasNegativeIndex()) {
                return
            }
            if (!node.config.contains(SemanticsProperties.Selected)) return

            val siblings = parent.children.filterSelectedChildren()
            if (siblings.isNotEmpty()) {
                val isVertical = siblings.isEvenlySpaced()
                // The node's position among the filtered siblings becomes its column index for a
                // row layout or its row index for a column layout, with spans of one; the second
                // of three side-by-side siblings gets row 0, column 1.
                siblings.forEachIndexed { index, semanticsChild ->
                    if (semanticsChild.id == node.id) {
                        val collectionItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                            if (isVertical) 0 else index,
                            1,
                            if (isVertical) index else 0,
                            1,
                            false,
                            semanticsChild.config.getOrElse(SemanticsProperties.Selected) { false },
                        )
                        collectionItemInfo?.also { info.setCollectionItemInfo(it) }
                    }
                }
            }
        }
    }

    private fun CollectionInfo.hasNegativeIndex(): Boolean = this.rowCount < 0 || this.columnCount < 0

    private fun CollectionInfo.toCollectionInfo(): AccessibilityNodeInfoCompat.CollectionInfoCompat = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        rowCount,
        columnCount,
        false,
        AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE,
    )

    private fun CollectionItemInfo.toCollectionItemInfo(itemNode: SemanticsNode): AccessibilityNodeInfoCompat.CollectionItemInfoCompat = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        itemNode.config.getOrElse(SemanticsProperties.Selected) { false },
    )

    private fun List<SemanticsNode>.filterSelectedChildren(): List<SemanticsNode> = mapNotNull { if (it.config.contains(SemanticsProperties.Selected)) it else null }

    // True when the summed horizontal distances between neighbours exceed the vertical ones
    private fun List<SemanticsNode>.isEvenlySpaced(): Boolean {
        // Zero or one node counts as a row layout. Otherwise the absolute center deltas of
        // adjacent pairs are summed: centers (0,0), (100,5), (200,0) sum to (200,10), so the
        // result is true.
        if (size < 2) return true

        val coordinates = zipWithNext { a, b ->
            Offset(
                abs(a.boundsInRoot.center.x - b.boundsInRoot.center.x),
                abs(a.boundsInRoot.center.y - b.boundsInRoot.center.y),
            )
        }
        val reduced = if (coordinates.size == 1) {
            coordinates.first()
        } else {
            coordinates.reduce { acc, offset -> acc + offset }
        }
        return reduced.y < reduced.x
    }
}
