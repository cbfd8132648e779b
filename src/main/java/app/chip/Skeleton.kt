/*
 * Provides three composables that draw progress displays. SkeletonBlock stacks two determinate
 * circular indicators on one modifier: the first full, in baseColor, and the second filled to
 * shimmerAlpha, in shimmerColor, with cornerSize as the stroke width for both. SkeletonDivider
 * shows an indeterminate indicator in the theme's progressIndicator colour, centred in a
 * full-width Box. SkeletonLoading draws the image resource resId scaled to fill the width.
 */
package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import theme.AppTheme

fun SkeletonBlock(
    modifier: Modifier,
    cornerSize: Float,
    baseColor: Long,
    shimmerColor: Long,
    shimmerAlpha: Float,
    composer: Composer,
    changed: Int
) {
    var changed2 = changed
    val composer2 = composer.startRestartGroup(838478558)
    if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.changed(modifier)) 4 else 2
    }
    if (changed and 112 == 0) {
        changed2 = changed2 or if (composer2.changed(cornerSize)) 32 else 16
    }
    if (changed and 896 == 0) {
        changed2 = changed2 or if (composer2.changed(baseColor)) 256 else 128
    }
    if (changed and 7168 == 0) {
        changed2 = changed2 or if (composer2.changed(shimmerColor)) 2048 else 1024
    }
    if (changed and 57344 == 0) {
        changed2 = changed2 or if (composer2.changed(shimmerAlpha)) 16384 else 8192
    }
    // There are no defaults here. 46811 keeps bit 0 and the low and high bit of all five slots,
    // and 9362 is 2 in each. So the body is skipped only when every argument is unchanged and this
    // is not a restart.
    if ((changed2 and 46811) != 9362 || !composer2.skipping) {
        // These shift slots to their argument positions in CircularProgressIndicator: modifier
        // moves from slot 0 to slot 1, and cornerSize moves from slot 1 to slot 3 as the stroke
        // width. baseColor's slot 2 already lines up.
        val modifierChanged = (changed2 shl 3) and 112
        val cornerSizeChanged = (changed2 shl 6) and 7168

        // full track first, then the partial indicator on top
        CircularProgressIndicator(
            1.0f,
            modifier,
            baseColor,
            cornerSize,
            composer2,
            modifierChanged or 6 or (changed2 and 896) or cornerSizeChanged,
            0
        )
        // This call builds its flags from other slots. shr 12 moves shimmerAlpha from slot 4 to
        // slot 0 (progress), and shr 3 moves shimmerColor from slot 3 to slot 2 (color).
        CircularProgressIndicator(
            shimmerAlpha,
            modifier,
            shimmerColor,
            cornerSize,
            composer2,
            ((changed2 shr 12) and 14) or modifierChanged
                    or ((changed2 shr 3) and 896) or cornerSizeChanged,
            0
        )
    } else {
        composer2.skipToGroupEnd()
    }

    // The restart replays all five arguments with bit 0 set, which forces the body to run.
    composer2.endRestartGroup()?.updateScope { composer3, _ ->
        SkeletonBlock(
            modifier, cornerSize, baseColor,
            shimmerColor, shimmerAlpha, composer3,
            changed or 1
        )
    }
}

fun SkeletonDivider(composer: Composer, changed: Int) {
    val composer2 = composer.startRestartGroup(1046301706)

    // With no parameters, any nonzero changed, such as the restart's 1, forces the body to run.
    if (changed != 0 || !composer2.skipping) {
        val fillMaxWidth = Modifier.fillMaxWidth()
        val boxAlign = Alignment.Center

        composer2.startReplaceableGroup(733328855)

        val measurePolicy = rememberBoxMeasurePolicy(boxAlign, false, composer2, 6)
        composer2.startReplaceableGroup(-1323940314)

        val density = composer2.consume(LocalDensity)
        val layoutDirection = composer2.consume(LocalLayoutDirection)
        val viewConfiguration = composer2.consume(LocalViewConfiguration)
        val uiNode = ComposeUiNode.Companion
        val factory = uiNode.Constructor
        val materialize = materializerOf(fillMaxWidth)
        if (composer2.applier !is Applier<*>) {
            invalidApplier()
        }
        composer2.startReusableNode()

        if (composer2.inserting) {
            composer2.createNode(factory)
        } else {
            composer2.useNode()
        }
        composer2.disableReusing()

        val updater = Updater<ComposeUiNode>(composer2)
        updater.set(measurePolicy, uiNode.SetMeasurePolicy)
        updater.set(density, uiNode.SetDensity)
        updater.set(layoutDirection, uiNode.SetLayoutDirection)
        updater.set(viewConfiguration, uiNode.SetViewConfiguration)

        composer2.enableReusing()

        materialize.invoke(SkippableUpdater<ComposeUiNode>(composer2), composer2, 0)
        composer2.startReplaceableGroup(2058660585)
        composer2.startReplaceableGroup(-2137368960)

        val indicatorColor = AppTheme.colors(composer2, 6).progressIndicator()

        // The default mask 5 sets bits 0 and 2, read the same way the other composables here read
        // default. So modifier and the 0.0f stroke width are treated as omitted.
        CircularProgressIndicator(
            null, indicatorColor, 0.0f,
            composer2, 0, 5
        )
        // Ends the content groups, the node and the two layout groups, in reverse order.
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
        composer2.endNode()
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
    } else {
        composer2.skipToGroupEnd()
    }

    composer2.endRestartGroup()?.updateScope { composer3, _ ->
        SkeletonDivider(composer3, changed or 1)
    }
}

fun SkeletonLoading(resId: Int, composer: Composer, changed: Int) {
    val composer2 = composer.startRestartGroup(-1733727919)

    val changed2 = if (changed and 14 == 0) {
        (if (composer2.changed(resId)) 4 else 2) or changed
    } else changed

    // The mask 11 keeps bit 0 and bits 1 and 3. A restart sets bit 0, so it never takes the skipToGroupEnd()
    // branch.
    if ((changed2 and 11) == 2 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        val modifier = Modifier.fillMaxWidth()
        // painterResource gets resId's slot bits unchanged, because resId is also its first
        // argument.
        val painter = painterResource(resId, composer2, changed2 and 14)

        // The default mask 104 sets bits 3, 5 and 6, so alignment, alpha and colorFilter take
        // their defaults and the 0.0f alpha is not applied.
        Image(
            painter, "Loading with skeleton", modifier, null,
            ContentScale.FillWidth, 0.0f, null, composer2,
            25016, 104
        )
    }

    composer2.endRestartGroup()?.updateScope { composer3, _ ->
        SkeletonLoading(resId, composer3, changed or 1)
    }
}
