/*
 * Shows a Lottie animation loaded from a raw resource, centred in a Box, with the caller's content
 * emitted first. The composition loads asynchronously, so readComposition yields null until it is
 * ready. The progress state animates only while isPlaying is true. The animation reads progress
 * through a remembered lambda, so progress is fetched when that lambda runs, not during this
 * composition.
 */
package app.chip

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

fun LottieProgress(
    modifier: Modifier?,
    resId: Int,
    isPlaying: Boolean,
    content: (composer: Composer, changed: Int) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    var changed2 = changed
    var modifier2 = modifier
    val composer2 = composer.startRestartGroup(-1267493740)
    val defaultModifier = default and 1
    if (defaultModifier != 0) {
        changed2 = changed2 or 6
    } else if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.changed(modifier)) 4 else 2
    }
    if ((default and 2) != 0) {
        changed2 = changed2 or 48
    } else if (changed and 112 == 0) {
        changed2 = changed2 or if (composer2.changed(resId)) 32 else 16
    }
    if ((default and 4) != 0) {
        changed2 = changed2 or 384
    } else if (changed and 896 == 0) {
        changed2 = changed2 or if (composer2.changed(isPlaying)) 256 else 128
    }
    if ((default and 8) != 0) {
        changed2 = changed2 or 3072
    } else if (changed and 7168 == 0) {
        changed2 = changed2 or if (composer2.changed(content)) 2048 else 1024
    }
    // 5851 keeps bit 0 and bits 1 and 3 of each of the four slots, and 1170 is 2 in every slot. So
    // the body is skipped only when each argument is unchanged or defaulted and this is not a
    // restart.
    if ((changed2 and 5851) == 1170 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            modifier2 = Modifier
        }

        // The load result is kept across recompositions, and its value stays null while the
        // resource is loading.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(resId), null, null, null, null, null, composer2, 0, 62)
        // plays the composition endlessly while isPlaying is set
        val progress = animateLottieCompositionAsState(readComposition(composition), isPlaying, false, null, 0.0f, Int.MAX_VALUE, null, false, composer2, ((changed2 shr 3) and 112) or 196616, 220)
        val boxAlign = Alignment.Center
        val boxChanged = (changed2 and 14) or 48

        composer2.startReplaceableGroup(733328855)
        // Shifting boxChanged right by 3 drops the modifier slot and leaves 6, which is the
        // alignment's 48 moved into slot 0. The 112 mask adds nothing.
        val measurePolicy = rememberBoxMeasurePolicy(boxAlign, false, composer2,
            ((boxChanged shr 3) and 112) or ((boxChanged shr 3) and 14)
        )
        composer2.startReplaceableGroup(-1323940314)

        val density = composer2.consume(LocalDensity)
        val layoutDirection = composer2.consume(LocalLayoutDirection)
        val viewConfiguration = composer2.consume(LocalViewConfiguration)
        val uiNode = ComposeUiNode.Companion
        val factory = uiNode.Constructor
        val materialize = materializerOf(modifier2!!)
        // This evaluates to 6 whatever the modifier bits are, because the shifted bits fall
        // outside the 7168 mask.
        val layoutChanged = ((((boxChanged shl 3) and 112) shl 9) and 7168) or 6
        if (composer2.applier !is Applier<*>) {
            invalidApplier()
        }
        composer2.startReusableNode()

        // Creates the node on first composition and otherwise reuses the existing one. endNode
        // closes it after the children.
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

        materialize.invoke(SkippableUpdater<ComposeUiNode>(composer2), composer2, (layoutChanged shr 3) and 112)
        composer2.startReplaceableGroup(2058660585)
        composer2.startReplaceableGroup(-2137368960)

        if ((((layoutChanged shr 9) and 14) and 11) != 2 || !composer2.skipping) {
            if (((((boxChanged shr 6) and 112) or 6) and 81) != 16 || !composer2.skipping) {
                // Content's slot (bits 10 to 12) shifts down to slot 0. Content is emitted before
                // LottieAnimation, so within the Box the animation is drawn above it.
                content.invoke(composer2, (changed2 shr 9) and 14)

                // The composition is read again here and may still be null on this pass.
                val composition2 = readComposition(composition)
                // the progress provider is remembered per animation state
                composer2.startReplaceableGroup(1157296644)
                val progressChanged = composer2.changed(progress)
                var progressProvider = composer2.rememberedValue()
                // A new lambda is built and stored only when changed(progress) is true or the stored
                // value equals Composer.Empty. Otherwise the earlier lambda is reused.
                if (progressChanged || progressProvider == Composer.Empty) {
                    progressProvider = { readProgressValue(progress) }
                    composer2.updateRememberedValue(progressProvider)
                }
                composer2.endReplaceableGroup()

                LottieAnimation(
                    composition2, progressProvider as () -> Float,
                    null, false, false, false, null, false, null, null, null, false, composer2, 8, 0, 4092
                )
            } else {
                composer2.skipToGroupEnd()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        // Ends the content groups, the node and the two layout groups, in reverse order of
        // opening.
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
        composer2.endNode()
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
    }

    // The restart keeps default, so a defaulted modifier is set back to Modifier. Bit 0 from changed or
    // 1 fails the 1170 comparison, so the body runs.
    composer2.endRestartGroup()?.updateScope { composer3, _ ->
        LottieProgress(modifier2, resId, isPlaying, content, composer3, changed or 1, default)
    }
}

/**
 * Returns the loaded composition, or null while it is still loading.
 */
private fun readComposition(state: LottieCompositionResult): LottieComposition? = state.value

/**
 * This is called only inside the remembered lambda, so progress.value is read each time that
 * lambda is invoked, not when LottieProgress composes.
 */
private fun readProgressValue(state: LottieAnimationState): Float = state.value
