package co

import androidx.compose.ui.platform.n2_2
import androidx.compose.ui.platform.w0_2
import h0.i2_2
import h0.i_2
import h0.m1_2
import h0.o1_2
import h2.q_2
import l1.c0_2
import l1.w_2
import op.v_2
import s0.m_2
import x0.l0_2
import zp.r_2

/**
 * Draws one item in a box. The dragged item, or the released one still animating back, is offset
 * from the state; every other item gets placeholderModifier instead.
 */
private fun DrawReorderableItem(
    state: ReSortableState,
    key: Any?,
    modifier: s0.f_2,
    placeholderModifier: s0.f_2,
    animate: Boolean,
    index: Int?,
    content: r_2<w.h_2, Boolean, i_2, Int, v_2>,
    composer: i_2,
    changed: Int,
    defaults: Int
) {
    var modifier: s0.f_2 = modifier
    var placeholderModifier: s0.f_2 = placeholderModifier
    var animate: Boolean = animate
    var index: Int? = index
    val restartComposer: i_2 = composer.j(-1021682981)
    // Each set bit in defaults marks an argument left at its default: 4 modifier, 8
    // placeholderModifier, 0x10 animate, 0x20 index.
    if ((defaults and 4) != 0) {
        modifier = s0.f_2.s1
    }
    if ((defaults and 8) != 0) {
        placeholderModifier = s0.f_2.s1
    }
    if ((defaults and 0x10) != 0) {
        animate = true
    }
    if ((defaults and 0x20) != 0) {
        index = null
    }
    // With an index, the dragged item is matched by position; without one, it is matched by key.
    val isDragging = if (index != null) {
        index == state.draggingItemIndex
    } else {
        key == state.draggingItemKey
    }
    val modifier2: s0.f_2
    if (isDragging) {
        modifier2 = l0_2.a(m_2.a(s0.f_2.s1, 1.0f)) {
            // With animate on, only the offset along the scroll axis is applied and the other axis
            // gets 0. Without animate, both the left and top offsets apply.
            r(if (animate && state.isVerticalScroll) 0.0f else state.draggingItemLeft)
            g(if (!animate || state.isVerticalScroll) state.draggingItemTop else 0.0f)
        }
    } else {
        // An item that is no longer dragged but still animates back to its place
        val releasedItem: ItemInfo? = state.releaseAnimation.item
        // Matched the same way as the dragged item, by index when given and by key otherwise.
        val isReleased = if (index != null) index == releasedItem?.index else key == releasedItem?.key
        modifier2 = if (isReleased) {
            l0_2.a(m_2.a(s0.f_2.s1, 1.0f)) {
                r(if (animate && state.isVerticalScroll) 0.0f else w0.f_2.m(state.releaseAnimation.offset))
                g(if (!animate || state.isVerticalScroll) w0.f_2.n(state.releaseAnimation.offset) else 0.0f)
            }
        } else {
            placeholderModifier
        }
    }
    val boxModifier: s0.f_2 = modifier.Z(modifier2)
    restartComposer.x(733328855)
    val measurePolicy: c0_2 = w.g_2.h(s0.a_2.a.n(), false, restartComposer, 0)
    restartComposer.x(-1323940314)
    val density: h2.d_2 = restartComposer.a(w0_2.e())
    val layoutDirection: q_2 = restartComposer.a(w0_2.j())
    val viewConfiguration: n2_2 = restartComposer.a(w0_2.n())
    val uiNode: n1.a_2.a_3 = n1.a_2.n1_3
    val nodeConstructor: zp.a_2<n1.a_2> = uiNode.a()
    val materializer: zp.q_2<o1_2<n1.a_2>, i_2, Int, v_2> = w_2.a(boxModifier)
    if (restartComposer.m() !is h0.e_2) {
        h0.h_2.c()
    }
    restartComposer.D()
    if (restartComposer.h()) {
        restartComposer.P(nodeConstructor)
    } else {
        restartComposer.q()
    }
    restartComposer.E()
    val updater: i_2 = i2_2.a(restartComposer)
    i2_2.b(updater, measurePolicy, uiNode.d())
    i2_2.b(updater, density, uiNode.b())
    i2_2.b(updater, layoutDirection, uiNode.c())
    i2_2.b(updater, viewConfiguration, uiNode.f())
    restartComposer.d()
    materializer.invoke(o1_2.a(o1_2.b(restartComposer)), restartComposer, 0)
    restartComposer.x(2058660585)
    restartComposer.x(-2137368960)
    // content is told whether this item is the one being dragged.
    content.G(w.i_2.a, isDragging, restartComposer, 6 or ((changed shr 12) and 0x380))
    restartComposer.N()
    restartComposer.N()
    restartComposer.s()
    restartComposer.N()
    restartComposer.N()
    // When this scope has to run again, the function is called again with the same arguments and
    // bit 1 set in changed.
    val scope: m1_2? = restartComposer.n()
    if (scope != null) {
        scope.a { nextComposer: i_2, _: Int ->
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

/**
 * Entry point that fills in the placeholder modifier itself. It passes defaults 0, so
 * DrawReorderableItem applies none of its own defaults.
 */
fun x.i_2.ReorderableItem(
    reSortableState: ReSortableState,
    key: Any?,
    modifier: s0.f_2,
    index: Int?,
    animate: Boolean,
    content: r_2<w.h_2, Boolean, i_2, Int, v_2>,
    composer: i_2,
    changed: Int,
    defaults: Int
) {
    var modifier: s0.f_2 = modifier
    var index: Int? = index
    var animate: Boolean = animate
    val restartComposer: i_2 = composer.j(-1021683370)
    // The default bits here differ from DrawReorderableItem's: 4 is modifier, 8 is index, 0x10 is
    // animate.
    if ((defaults and 4) != 0) {
        modifier = s0.f_2.s1
    }
    if ((defaults and 8) != 0) {
        index = null
    }
    if ((defaults and 0x10) != 0) {
        animate = true
    }
    val placeholderModifier: s0.f_2 = b(s0.f_2.s1)
    // The changed bits are shifted because DrawReorderableItem takes an extra placeholderModifier
    // argument ahead of animate and index.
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
    val scope: m1_2? = restartComposer.n()
    if (scope != null) {
        scope.a { nextComposer: i_2, _: Int ->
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
