package app.chip

import androidx.compose.ui.platform.w0_2
import theme.AppTheme

fun SkeletonBlock(
    modifier: s0.f_2,
    cornerSize: Float,
    baseColor: Long,
    shimmerColor: Long,
    shimmerAlpha: Float,
    composer: h0.i_2,
    changed: Int
) {
    var changed2 = changed
    val composer2 = composer.j(838478558)
    if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.O(modifier)) 4 else 2
    }
    if (changed and 112 == 0) {
        changed2 = changed2 or if (composer2.c(cornerSize)) 32 else 16
    }
    if (changed and 896 == 0) {
        changed2 = changed2 or if (composer2.f(baseColor)) 256 else 128
    }
    if (changed and 7168 == 0) {
        changed2 = changed2 or if (composer2.f(shimmerColor)) 2048 else 1024
    }
    if (changed and 57344 == 0) {
        changed2 = changed2 or if (composer2.c(shimmerAlpha)) 16384 else 8192
    }
    // The mask 46811 keeps bit 0 plus the low and high bit of slots 1 to 5. 9362 =
    // 2+16+128+1024+8192, so any slot holding 4, or bit 0 set, runs the body.
    if ((changed2 and 46811) != 9362 || !composer2.k()) {
        // modifier moves from slot 1 to slot 2 and cornerSize from slot 2 to slot 4, matching
        // their argument positions below; for example 32 shifted left by 6 is 2048.
        val modifierChanged = (changed2 shl 3) and 112
        val cornerSizeChanged = (changed2 shl 6) and 7168

        // full track first, then the partial indicator on top
        f0.t0_2.a(
            1.0f,
            modifier,
            baseColor,
            cornerSize,
            composer2,
            modifierChanged or 6 or (changed2 and 896) or cornerSizeChanged,
            0
        )
        // shimmerAlpha shifts from slot 5 into slot 1 and shimmerColor from slot 4 into slot 3, so
        // 16384 becomes 4 and 2048 becomes 256. The first call instead puts 6 in slot 1 beside the
        // literal 1.0f.
        f0.t0_2.a(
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
        composer2.H()
    }

    composer2.n()?.a { composer3, _ ->
        SkeletonBlock(
            modifier, cornerSize, baseColor,
            shimmerColor, shimmerAlpha, composer3,
            changed or 1
        )
    }
}

fun SkeletonDivider(composer: h0.i_2, changed: Int) {
    val composer2 = composer.j(1046301706)

    // Any nonzero changed runs the body. The restart value changed or 1 is never 0, so a restart
    // always runs it.
    if (changed != 0 || !composer2.k()) {
        val fillMaxWidth = w.k0_2.l(s0.f_2.s1, 0.0f, 1, null)
        val boxAlign = s0.a_2.a.d()

        composer2.x(733328855)

        val measurePolicy = w.g_2.h(boxAlign, false, composer2, 6)
        composer2.x(-1323940314)

        val density = composer2.a(w0_2.e())
        val layoutDirection = composer2.a(w0_2.j())
        val viewConfiguration = composer2.a(w0_2.n())
        val uiNode = n1.a_2.n1_3
        val factory = uiNode.a()
        val materialize = l1.w_2.a(fillMaxWidth)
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

        materialize.invoke(h0.o1_2.a(h0.o1_2.b(composer2)), composer2, 0)
        composer2.x(2058660585)
        composer2.x(-2137368960)

        val indicatorColor = AppTheme.colors(composer2, 6).progressIndicator()

        f0.t0_2.b(
            null, indicatorColor, 0.0f,
            composer2, 0, 5
        )
        composer2.N()
        composer2.N()
        composer2.s()
        composer2.N()
        composer2.N()
    } else {
        composer2.H()
    }

    composer2.n()?.a { composer3, _ ->
        SkeletonDivider(composer3, changed or 1)
    }
}

fun SkeletonLoading(resId: Int, composer: h0.i_2, changed: Int) {
    val composer2 = composer.j(-1733727919)

    val changed2 = if (changed and 14 == 0) {
        (if (composer2.e(resId)) 4 else 2) or changed
    } else changed

    // The mask 11 keeps bit 0 and bits 1 and 3. A restart sets bit 0, so it never takes the H()
    // branch.
    if ((changed2 and 11) == 2 && composer2.k()) {
        composer2.H()
    } else {
        val modifier = w.k0_2.l(s0.f_2.s1, 0.0f, 1, null)
        // resId stays in slot 1, since it is also the first argument of this call.
        val painter = q1.e_2.c(resId, composer2, changed2 and 14)

        t.z_2.a(
            painter, "Loading with skeleton", modifier, null,
            l1.f_2.a.b(), 0.0f, null, composer2,
            25016, 104
        )
    }

    composer2.n()?.a { composer3, _ ->
        SkeletonLoading(resId, composer3, changed or 1)
    }
}
