/*
 * Draws a ranking badge: a flag icon with the rank number centred over it in a Box. Ranks below 4
 * use AppColors.topRankFlag() and all others use AppColors.rankFlag(), so rank 3 gets the top
 * colour and rank 4 the regular one. Zero and negative ranks also count as below 4. Unlike the
 * other layouts here, the skip test is inverted: the body runs in the if branch and skipping
 * happens in the else.
 */
package app.chip

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import theme.AppColors
import drawables.Drawables
import theme.AppTheme

fun RankingFlag(
    modifier: Modifier?,
    rank: Int,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var changed2 = changed
    var modifier2 = modifier
    val composer2 = composer.startRestartGroup(-449098327)
    val defaultModifier = default and 1
    if (defaultModifier != 0) {
        changed2 = changed2 or 6
    } else if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.changed(modifier)) 4 else 2
    }
    val defaultRank = default and 2
    // A defaulted rank gets 48. Otherwise rank gets 32 when changed(rank) is true and 16 when it is
    // false, unless the caller already filled the 112 slot.
    val dirty = if (defaultRank != 0) changed2 or 48 else if (changed and 112 == 0) changed2 or if (composer2.changed(rank)) 32 else 16 else changed2
    // 91 keeps bit 0 and bits 1, 3, 4 and 6, which are the low and high bit of both slots, and 18
    // means both slots read unchanged or defaulted. Example: an unchanged modifier (2) with a
    // changed rank (32) gives 34, so the body runs.
    if ((dirty and 91) != 18 || !composer2.skipping) {
        if (defaultModifier != 0) {
            modifier2 = Modifier
        }
        val boxAlign = Alignment.Center
        // This is the modifier bits plus 48 for the constant alignment. The policy call shifts it
        // right by 3, which gives 6.
        val boxChanged = (dirty and 14) or 48

        composer2.startReplaceableGroup(733328855)

        val measurePolicy = rememberBoxMeasurePolicy(boxAlign, false, composer2, ((boxChanged shr 3) and 112) or ((boxChanged shr 3) and 14))
        composer2.startReplaceableGroup(-1323940314)

        val density = composer2.consume(LocalDensity)
        val layoutDirection = composer2.consume(LocalLayoutDirection)
        val viewConfiguration = composer2.consume(LocalViewConfiguration)
        val uiNode = ComposeUiNode.Companion
        val factory = uiNode.Constructor
        // This throws when modifier is null and bit 1 of default is clear. Only the default bit
        // substitutes Modifier.
        val materialize = materializerOf(modifier2!!)
        // This comes to 6 whatever the modifier bits are, so the materializer gets 0.
        val layoutChanged = ((((boxChanged shl 3) and 112) shl 9) and 7168) or 6
        if (composer2.applier !is Applier<*>) {
            invalidApplier()
        }
        // The node opened here is closed by endNode after the flag and the number. It is created
        // on first composition and reused later.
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

        materialize.invoke(SkippableUpdater<ComposeUiNode>(composer2), composer2, (layoutChanged shr 3) and 112)
        composer2.startReplaceableGroup(2058660585)
        composer2.startReplaceableGroup(-2137368960)

        if ((((layoutChanged shr 9) and 14) and 11) != 2 || !composer2.skipping) {
            if ((((((boxChanged shr 6) and 112) or 6) and 81) != 16) || !composer2.skipping) {
                // the top three ranks get a different flag tint
                Icon(
                    painterResource(Drawables.rankingFlag, composer2, 0),
                    "Ranking Flag Background",
                    null,
                    if (rank < 4) AppColors.topRankFlag()
                    else AppColors.rankFlag(),
                    composer2,
                    56,
                    4
                )

                // Inside the centred box, 6 dp of bottom padding raises the number by half that,
                // about 3 dp.
                val bottomPadding = Modifier.padding(bottom = Dp(6f))
                val rankText = rank.toString()
                // The number takes its colour from AppColors.onRankFlag() and its style from the
                // theme's rankNumber typography. The flag word 432 sets the modifier and colour
                // slots to 6.
                val rankStyle = AppTheme.typography(composer2, 6).rankNumber()
                Text(
                    rankText,
                    bottomPadding,
                    AppColors.onRankFlag(),
                    0L, null, null, null,
                    0L, null, null, 0L,
                    0, false, 0, null,
                    rankStyle,
                    composer2, 432, 0, 32760
                )
            } else {
                composer2.skipToGroupEnd()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        // Closes the two content groups, the node, and then the two layout groups, in reverse
        // order of opening.
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
        composer2.endNode()
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
    } else {
        // Reached only when both arguments are unchanged or defaulted and this is not a restart.
        composer2.skipToGroupEnd()
    }
    // default is passed through unchanged, so a defaulted modifier is reset to Modifier again. The
    // restart value changed or 1 sets bit 0 and fails the 91 check.
    composer2.endRestartGroup()?.updateScope { composer3, _ ->
        RankingFlag(
            modifier2, rank,
            composer3,
            changed or 1,
            default
        )
    }
}
