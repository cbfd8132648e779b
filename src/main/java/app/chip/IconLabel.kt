/*
 * Builds the layout node by hand and places an icon of size size2 and a text label in a row,
 * centred vertically and packed to the centre, with a 2 dp gap. changed2 packs three bits of
 * change state per argument, and those bits are shifted into the flag words passed to
 * rowMeasurePolicy, painterResource, Icon and Text. Arguments marked as omitted in default fall
 * back to Modifier, 16 dp and the theme's icon tint inside the startDefaults group.
 */
package app.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import spacing.Spacers
import theme.AppTheme

fun IconLabel(
    modifier: Modifier?,
    iconRes: Int,
    size: Float,
    tint: Long,
    label: String,
    labelStyle: TextStyle,
    color: Long,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var changed2 = changed
    var modifier2 = modifier
    var size2 = size
    var tint2 = tint
    val composer2 = composer.startRestartGroup(1668571310)
    val defaultModifier = default and 1
    if (defaultModifier != 0) {
        changed2 = changed2 or 6
    } else if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.changed(modifier)) 4 else 2
    }
    if ((default and 2) != 0) {
        changed2 = changed2 or 48
    } else if (changed and 112 == 0) {
        changed2 = changed2 or if (composer2.changed(iconRes)) 32 else 16
    }
    val defaultSize = default and 4
    if (defaultSize != 0) {
        changed2 = changed2 or 384
    } else if (changed and 896 == 0) {
        changed2 = changed2 or if (composer2.changed(size)) 256 else 128
    }
    val defaultTint = default and 8
    // Unlike the other slots, a defaulted tint is not forced to 6. It is marked unchanged (1024)
    // without asking the composer, because its real value is only known after the defaults block.
    if ((changed and 7168) == 0) {
        changed2 = changed2 or if (defaultTint == 0 && composer2.changed(tint)) 2048 else 1024
    }
    if ((default and 16) != 0) {
        changed2 = changed2 or 24576
    } else if (changed and 57344 == 0) {
        changed2 = changed2 or if (composer2.changed(label)) 16384 else 8192
    }
    if ((default and 32) != 0) {
        changed2 = changed2 or 196608
    } else if (changed and 458752 == 0) {
        changed2 = changed2 or if (composer2.changed(labelStyle)) 131072 else 65536
    }
    if ((default and 64) != 0) {
        changed2 = changed2 or 1572864
    } else if (changed and 3670016 == 0) {
        changed2 = changed2 or if (composer2.changed(color)) 1048576 else 524288
    }
    // 2995931 keeps bit 0 plus the low and high bit of each of the seven slots. The result equals
    // 599186, which is 2 in every slot, only when bit 0 is clear and each slot reads unchanged or
    // defaulted.
    if ((changed2 and 2995931) == 599186 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        composer2.startDefaults()

        // When bit 0 is set and defaultsInvalid is false, the defaults below are skipped, and modifier2, size2
        // and tint2 keep the values passed in. The tint slot is cleared on both paths when bit 8
        // of default is set.
        if ((changed and 1) != 0 && !composer2.defaultsInvalid) {
            composer2.skipToGroupEnd()
            if (defaultTint != 0) {
                changed2 = changed2 and 7168.inv()
            }
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier
            }
            if (defaultSize != 0) {
                size2 = Dp(16f)
            }
            if (defaultTint != 0) {
                tint2 = AppTheme.colors(composer2, 6).iconTint()
                // Because of this, Icon receives 0 in its tint slot through changed2 and 7168.
                changed2 = changed2 and 7168.inv()
            }
        }
        composer2.endDefaults()

        val alignment = Alignment.CenterVertically
        val arrangement = Arrangement.Center
        val rowChanged = (changed2 and 14) or 432

        composer2.startReplaceableGroup(693286680)

        // rowChanged shr 3 drops the modifier slot and leaves 54 from the 432. Masking with 112
        // and 14 gives 48 and 6, so arrangement and alignment arrive as the policy's first two
        // slots.
        val measurePolicy = rowMeasurePolicy(arrangement, alignment, composer2,
            ((rowChanged shr 3) and 112) or ((rowChanged shr 3) and 14))
        composer2.startReplaceableGroup(-1323940314)

        val density = composer2.consume(LocalDensity)
        val layoutDirection = composer2.consume(LocalLayoutDirection)
        val viewConfiguration = composer2.consume(LocalViewConfiguration)
        val uiNode = ComposeUiNode.Companion
        val factory = uiNode.Constructor
        val materialize = materializerOf(modifier2!!)
        // The modifier bits land in bits 13 to 15 before the 7168 mask, which covers bits 10 to
        // 12. So layoutChanged always comes out as 6, and the materializer gets 0.
        val layoutChanged = ((((rowChanged shl 3) and 112) shl 9) and 7168) or 6
        if (composer2.applier !is Applier<*>) {
            invalidApplier()
        }
        // The node is created on first composition and reused afterwards. This start is matched by
        // endNode after the children are emitted.
        composer2.startReusableNode()

        if (composer2.inserting) {
            composer2.createNode(factory)
        } else {
            composer2.useNode()
        }
        composer2.disableReusing()

        // Each set writes to the node only when inserting or when the value differs from the one
        // remembered last time.
        val updater = Updater<ComposeUiNode>(composer2)
        updater.set(measurePolicy, uiNode.SetMeasurePolicy)
        updater.set(density, uiNode.SetDensity)
        updater.set(layoutDirection, uiNode.SetLayoutDirection)
        updater.set(viewConfiguration, uiNode.SetViewConfiguration)

        composer2.enableReusing()

        materialize.invoke(SkippableUpdater<ComposeUiNode>(composer2), composer2, (layoutChanged shr 3) and 112)
        composer2.startReplaceableGroup(2058660585)
        composer2.startReplaceableGroup(-678309503)

        if ((((layoutChanged shr 9) and 14) and 11) != 2 || !composer2.skipping) {
            if (((6 or ((rowChanged shr 6) and 112)) and 81) != 16 || !composer2.skipping) {
                val iconModifier = Modifier.size(size2)
                // painterResource gets iconRes's slot moved down to slot 0. Icon's flags keep the
                // tint slot in place, since tint is Icon's fourth argument, plus the constant 56.
                Icon(
                    painterResource(iconRes, composer2, (changed2 shr 3) and 14),
                    "Icon",
                    iconModifier,
                    tint2,
                    composer2,
                    (changed2 and 7168) or 56,
                    0
                )
                Spacers.horizontal(Dp(2f), 0L, composer2, 6, 2)
                // shr 12 moves label's slot (bits 13 to 15) to slot 0 and color's slot (bits 19 to
                // 21) to bits 7 to 9, matching Text's first and third arguments. labelStyle's bits
                // stay put in the second word. softWrap false and maxLines 1 keep the label to one
                // line.
                val textChanged = changed2 shr 12
                Text(
                    label,
                    null, color,
                    0L, null, null, null,
                    0L, null, null, 0L,
                    0, false, 1, null,
                    labelStyle,
                    composer2,
                    (textChanged and 14) or (textChanged and 896),
                    (changed2 and 458752) or 3072,
                    24570
                )
            } else {
                composer2.skipToGroupEnd()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        // Closes the two content groups, the node, and the two layout groups opened before it, in
        // reverse order of opening.
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
        composer2.endNode()
        composer2.endReplaceableGroup()
        composer2.endReplaceableGroup()
    }

    // The restart passes the resolved modifier2, size2 and tint2 back in, with the same default
    // bits.
    composer2.endRestartGroup()?.updateScope { composer3, _ ->
        IconLabel(
            modifier2, iconRes, size2, tint2, label,
            labelStyle, color, composer3,
            changed or 1, default
        )
    }
}
