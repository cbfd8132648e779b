/*
 * Draws one reorderable lazy-list item in a box and moves it while it is dragged or while it
 * settles after release. ReorderableItem resolves its defaults and passes animateItemPlacement as
 * the placeholder modifier to DrawReorderableItem. DrawReorderableItem reads the drag and
 * release-animation values from ReSortableState. The matching item is raised and translated, and
 * every other item gets the placeholder modifier. The content lambda receives the box scope and
 * whether this item is the one being dragged.
 */
package co

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex

/**
 * Composes one item box. An item is matched to the drag, or to the release animation, by index
 * when index is non-null and by key only when index is null.
 */
private fun DrawReorderableItem(
    state: ReSortableState,
    key: Any?,
    modifier: Modifier,
    placeholderModifier: Modifier,
    animate: Boolean,
    index: Int?,
    content: Function4<BoxScope, Boolean, Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var modifier: Modifier = modifier
    var placeholderModifier: Modifier = placeholderModifier
    var animate: Boolean = animate
    var index: Int? = index
    val restartComposer: Composer = composer.startRestartGroup(-1021682981)
    // Each set bit of defaults marks an argument left out: 4 is modifier, 8 is
    // placeholderModifier, 0x10 is animate (default true) and 0x20 is index (default null).
    if ((defaults and 4) != 0) {
        modifier = Modifier
    }
    if ((defaults and 8) != 0) {
        placeholderModifier = Modifier
    }
    if ((defaults and 0x10) != 0) {
        animate = true
    }
    if ((defaults and 0x20) != 0) {
        index = null
    }
    val isDragging = if (index != null) {
        index == state.draggingItemIndex
    } else {
        key == state.draggingItemKey
    }
    val modifier2: Modifier
    if (isDragging) {
        // The dragged item is drawn above its neighbours with zIndex 1 and shifted by the drag
        // position. With animate on, only the scroll axis moves: vertical gives X 0 and Y
        // draggingItemTop, and horizontal gives X draggingItemLeft and Y 0. With animate off, both
        // axes follow the drag.
        modifier2 = Modifier.zIndex(1.0f).graphicsLayer {
            translationX = if (animate && state.isVerticalScroll) 0.0f else state.draggingItemLeft
            translationY = if (!animate || state.isVerticalScroll) state.draggingItemTop else 0.0f
        }
    } else {
        // An item that is no longer dragged but still animates back to its place
        val releasedItem: ItemInfo? = state.releaseAnimation.item
        val isReleased = if (index != null) index == releasedItem?.index else key == releasedItem?.key
        modifier2 = if (isReleased) {
            Modifier.zIndex(1.0f).graphicsLayer {
                // This uses the same axis rule as the drag branch, but the shift comes from
                // releaseAnimation.offset, so the item stays raised for as long as
                // releaseAnimation.item still matches it.
                translationX = if (animate && state.isVerticalScroll) 0.0f else state.releaseAnimation.offset.x
                translationY = if (!animate || state.isVerticalScroll) state.releaseAnimation.offset.y else 0.0f
            }
        } else {
            // ReorderableItem sets this to animateItemPlacement, so the other items slide into
            // their new slots.
            placeholderModifier
        }
    }
    val boxModifier: Modifier = modifier.then(modifier2)
    restartComposer.startReplaceableGroup(733328855)
    // This is a box measure policy with top-start alignment; false means the minimum constraints
    // are not propagated to children.
    val measurePolicy: MeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, restartComposer, 0)
    restartComposer.startReplaceableGroup(-1323940314)
    val density: Density = restartComposer.consume(LocalDensity)
    val layoutDirection: LayoutDirection = restartComposer.consume(LocalLayoutDirection)
    val viewConfiguration: ViewConfiguration = restartComposer.consume(LocalViewConfiguration)
    val uiNode: ComposeUiNode.Companion = ComposeUiNode.Companion
    val nodeConstructor: Function0<ComposeUiNode> = uiNode.Constructor
    val materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = materializerOf(boxModifier)
    if (restartComposer.applier !is Applier<*>) {
        invalidApplier()
    }
    restartComposer.startReusableNode()
    // A node is created only while the composer is inserting new content. On recomposition the
    // existing node is reused, and the updater pushes the current measure policy, density, layout
    // direction and view configuration onto it.
    if (restartComposer.inserting) {
        restartComposer.createNode(nodeConstructor)
    } else {
        restartComposer.useNode()
    }
    restartComposer.disableReusing()
    val updater: Updater<ComposeUiNode> = Updater(restartComposer)
    updater.set(measurePolicy, uiNode.SetMeasurePolicy)
    updater.set(density, uiNode.SetDensity)
    updater.set(layoutDirection, uiNode.SetLayoutDirection)
    updater.set(viewConfiguration, uiNode.SetViewConfiguration)
    restartComposer.enableReusing()
    materializer.invoke(SkippableUpdater(restartComposer), restartComposer, 0)
    restartComposer.startReplaceableGroup(2058660585)
    restartComposer.startReplaceableGroup(-2137368960)
    // Content gets BoxScopeInstance and isDragging, and its flag argument is a fixed 6 combined
    // with one slice of this call's changed bits.
    content.invoke(BoxScopeInstance, isDragging, restartComposer, 6 or ((changed shr 12) and 0x380))
    restartComposer.endReplaceableGroup()
    restartComposer.endReplaceableGroup()
    restartComposer.endNode()
    restartComposer.endReplaceableGroup()
    restartComposer.endReplaceableGroup()
    // When this group can be recomposed on its own, the stored lambda reruns the call with the
    // same captured arguments and with bit 1 set in changed.
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer: Composer, _: Int ->
            DrawReorderableItem(
                state,
                key,
                modifier,
                placeholderModifier,
                animate,
                index,
                content,
                nextComposer,
                changed or 1,
                defaults
            )
        }
    }
}

fun LazyItemScope.ReorderableItem(
    reSortableState: ReSortableState,
    key: Any?,
    modifier: Modifier,
    index: Int?,
    animate: Boolean,
    content: Function4<BoxScope, Boolean, Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var modifier: Modifier = modifier
    var index: Int? = index
    var animate: Boolean = animate
    val restartComposer: Composer = composer.startRestartGroup(-1021683370)
    if ((defaults and 4) != 0) {
        modifier = Modifier
    }
    if ((defaults and 8) != 0) {
        index = null
    }
    if ((defaults and 0x10) != 0) {
        animate = true
    }
    // animateItemPlacement is a member of LazyItemScope, which is why this function is an
    // extension on that scope. Every item that is neither dragged nor released uses it.
    val placeholderModifier: Modifier = Modifier.animateItemPlacement()
    // All defaults are resolved at this point, so DrawReorderableItem gets defaults 0. Changed is
    // repacked to its parameter order, with fixed bits 0x48 added.
    DrawReorderableItem(
        reSortableState,
        key,
        modifier,
        placeholderModifier,
        animate,
        index,
        content,
        restartComposer,
        ((changed shr 3) and 0xe000) or (((changed shr 3) and 0x380) or 0x48) or
            (0x70000 and (changed shl 3)) or (changed and 0x380000),
        0
    )
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer: Composer, _: Int ->
            ReorderableItem(
                reSortableState,
                key,
                modifier,
                index,
                animate,
                content,
                nextComposer,
                changed or 1,
                defaults
            )
        }
    }
}
