package app.chip

import androidx.compose.ui.platform.w0_2
import spacing.Spacers
import theme.AppTheme

fun IconLabel(
    modifier: s0.f_2?,
    iconRes: Int,
    size: Float,
    tint: Long,
    label: String,
    labelStyle: t1.e0_2,
    color: Long,
    composer: h0.i_2,
    changed: Int,
    default: Int
) {
    var changed2 = changed
    var modifier2 = modifier
    var size2 = size
    var tint2 = tint
    val composer2 = composer.j(1668571310)
    val defaultModifier = default and 1
    if (defaultModifier != 0) {
        changed2 = changed2 or 6
    } else if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.O(modifier)) 4 else 2
    }
    if ((default and 2) != 0) {
        changed2 = changed2 or 48
    } else if (changed and 112 == 0) {
        changed2 = changed2 or if (composer2.e(iconRes)) 32 else 16
    }
    val defaultSize = default and 4
    if (defaultSize != 0) {
        changed2 = changed2 or 384
    } else if (changed and 896 == 0) {
        changed2 = changed2 or if (composer2.c(size)) 256 else 128
    }
    val defaultTint = default and 8
    // Unlike the other slots, a defaulted tint is not forced to a fixed value. It gets 1024, and
    // the slot is cleared once the theme tint replaces it.
    if ((changed and 7168) == 0) {
        changed2 = changed2 or if (defaultTint == 0 && composer2.f(tint)) 2048 else 1024
    }
    if ((default and 16) != 0) {
        changed2 = changed2 or 24576
    } else if (changed and 57344 == 0) {
        changed2 = changed2 or if (composer2.O(label)) 16384 else 8192
    }
    if ((default and 32) != 0) {
        changed2 = changed2 or 196608
    } else if (changed and 458752 == 0) {
        changed2 = changed2 or if (composer2.O(labelStyle)) 131072 else 65536
    }
    if ((default and 64) != 0) {
        changed2 = changed2 or 1572864
    } else if (changed and 3670016 == 0) {
        changed2 = changed2 or if (composer2.f(color)) 1048576 else 524288
    }
    // The mask 2995931 keeps bit 0 plus the low and high bit of all seven slots. 599186 =
    // 2+16+128+1024+8192+65536+524288, so only slots holding 2 or 6 with bit 0 clear match.
    if ((changed2 and 2995931) == 599186 && composer2.k()) {
        composer2.H()
    } else {
        composer2.B()

        // When bit 0 is set and J() is false, the defaults below are skipped, and modifier2, size2
        // and tint2 keep the values passed in. The tint slot is cleared on both paths when bit 8
        // of default is set.
        if ((changed and 1) != 0 && !composer2.J()) {
            composer2.H()
            if (defaultTint != 0) {
                changed2 = changed2 and 7168.inv()
            }
        } else {
            if (defaultModifier != 0) {
                modifier2 = s0.f_2.s1
            }
            if (defaultSize != 0) {
                size2 = h2.g_2.g(16f)
            }
            if (defaultTint != 0) {
                tint2 = AppTheme.colors(composer2, 6).iconTint()
                changed2 = changed2 and 7168.inv()
            }
        }
        composer2.t()

        val alignment = s0.a_2.a.h()
        val arrangement = w.c_2.a.b()
        // 432 = 48 + 384, which puts 6 in slots 2 and 3. Shifted right by 3 that gives 48 + 6 = 54
        // for the measure policy, and the modifier slot is shifted out.
        val rowChanged = (changed2 and 14) or 432

        composer2.x(693286680)

        val measurePolicy = w.h0_2.a(arrangement, alignment, composer2,
            ((rowChanged shr 3) and 112) or ((rowChanged shr 3) and 14))
        composer2.x(-1323940314)

        val density = composer2.a(w0_2.e())
        val layoutDirection = composer2.a(w0_2.j())
        val viewConfiguration = composer2.a(w0_2.n())
        val uiNode = n1.a_2.n1_3
        val factory = uiNode.a()
        val materialize = l1.w_2.a(modifier2!!)
        val layoutChanged = ((((rowChanged shl 3) and 112) shl 9) and 7168) or 6
        if (composer2.m() !is h0.e_2) {
            h0.h_2.c()
        }
        composer2.D()

        if (composer2.h()) {
            composer2.P(factory)
        } else {
            composer2.q()
        }
        composer2.E()

        val updater = h0.i2_2.a(composer2)
        h0.i2_2.b(updater, measurePolicy, uiNode.d())
        h0.i2_2.b(updater, density, uiNode.b())
        h0.i2_2.b(updater, layoutDirection, uiNode.c())
        h0.i2_2.b(updater, viewConfiguration, uiNode.f())

        composer2.d()

        materialize.invoke(h0.o1_2.a(h0.o1_2.b(composer2)), composer2, (layoutChanged shr 3) and 112)
        composer2.x(2058660585)
        composer2.x(-678309503)

        if ((((layoutChanged shr 9) and 14) and 11) != 2 || !composer2.k()) {
            if (((6 or ((rowChanged shr 6) and 112)) and 81) != 16 || !composer2.k()) {
                val iconModifier = w.k0_2.t(s0.f_2.s1, size2)
                // iconRes moves from slot 2 to slot 1, so 32 becomes 4. The tint slot stays in
                // place because tint2 is the fourth argument here.
                f0.m0_2.a(
                    q1.e_2.c(iconRes, composer2, (changed2 shr 3) and 14),
                    "Icon",
                    iconModifier,
                    tint2,
                    composer2,
                    (changed2 and 7168) or 56,
                    0
                )
                Spacers.horizontal(h2.g_2.g(2f), 0L, composer2, 6, 2)
                // Shifting right by 12 moves label from slot 5 to slot 1 and color from slot 7 to
                // slot 3, matching their argument positions; for example 1048576 becomes 256.
                // labelStyle keeps its slot unshifted in the second group.
                val textChanged = changed2 shr 12
                f0.d2_2.c(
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
                composer2.H()
            }
        } else {
            composer2.H()
        }
        composer2.N()
        composer2.N()
        composer2.s()
        composer2.N()
        composer2.N()
    }

    // size2 and tint2 carry the resolved defaults, so a restart that skips the default block still
    // draws the same size and tint.
    composer2.n()?.a { composer3, _ ->
        IconLabel(
            modifier2, iconRes, size2, tint2, label,
            labelStyle, color, composer3,
            changed or 1, default
        )
    }
}
