package app.chip

import androidx.compose.ui.platform.w0_2

fun LottieProgress(
    modifier: s0.f_2?,
    resId: Int,
    isPlaying: Boolean,
    content: (composer: h0.i_2, changed: Int) -> Unit,
    composer: h0.i_2,
    changed: Int,
    default: Int,
) {
    var changed2 = changed
    var modifier2 = modifier
    val composer2 = composer.j(-1267493740)
    val defaultModifier = default and 1
    if (defaultModifier != 0) {
        changed2 = changed2 or 6
    } else if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.O(modifier)) 4 else 2
    }
    if ((default and 2) != 0) {
        changed2 = changed2 or 48
    } else if (changed and 112 == 0) {
        changed2 = changed2 or if (composer2.e(resId)) 32 else 16
    }
    if ((default and 4) != 0) {
        changed2 = changed2 or 384
    } else if (changed and 896 == 0) {
        changed2 = changed2 or if (composer2.b(isPlaying)) 256 else 128
    }
    if ((default and 8) != 0) {
        changed2 = changed2 or 3072
    } else if (changed and 7168 == 0) {
        changed2 = changed2 or if (composer2.O(content)) 2048 else 1024
    }
    // The mask 5851 keeps bit 0 plus the low and high bit of slots 1 to 4. 1170 = 2+16+128+1024,
    // so slot values 2 or 6 with bit 0 clear match.
    if ((changed2 and 5851) == 1170 && composer2.k()) {
        composer2.H()
    } else {
        if (defaultModifier != 0) {
            modifier2 = s0.f_2.s1
        }

        // The composition read from this state may be null. Both later reads pass that null on
        // unchanged.
        val composition = de.o_2.r(de.k_2.e_2.a(de.k_2.e_2.b(resId)), null, null, null, null, null, composer2, 0, 62)
        // plays the composition endlessly while isPlaying is set
        val progress = de.a_2.c(readComposition(composition), isPlaying, false, null, 0.0f, Int.MAX_VALUE, null, false, composer2, ((changed2 shr 3) and 112) or 196616, 220)
        val boxAlign = s0.a_2.a.d()
        val boxChanged = (changed2 and 14) or 48

        composer2.x(733328855)
        val measurePolicy = w.g_2.h(boxAlign, false, composer2,
            ((boxChanged shr 3) and 112) or ((boxChanged shr 3) and 14)
        )
        composer2.x(-1323940314)

        val density = composer2.a(w0_2.e())
        val layoutDirection = composer2.a(w0_2.j())
        val viewConfiguration = composer2.a(w0_2.n())
        val uiNode = n1.a_2.n1_3
        val factory = uiNode.a()
        val materialize = l1.w_2.a(modifier2!!)
        val layoutChanged = ((((boxChanged shl 3) and 112) shl 9) and 7168) or 6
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
        composer2.x(-2137368960)

        if ((((layoutChanged shr 9) and 14) and 11) != 2 || !composer2.k()) {
            if (((((boxChanged shr 6) and 112) or 6) and 81) != 16 || !composer2.k()) {
                // content's slot 4, bits 10 to 12, is shifted right by 9 into slot 1, so 2048
                // becomes 4.
                content.invoke(composer2, (changed2 shr 9) and 14)

                val composition2 = readComposition(composition)
                // the progress provider is remembered per animation state
                composer2.x(1157296644)
                val progressChanged = composer2.O(progress)
                var progressProvider = composer2.y()
                // A new lambda is built and stored only when O(progress) is true or the stored
                // value equals h0.i_2.a.a(). Otherwise the earlier lambda is reused.
                if (progressChanged || progressProvider == h0.i_2.a.a()) {
                    progressProvider = { readProgressValue(progress) }
                    composer2.r(progressProvider)
                }
                composer2.N()

                // The cast expects the value read at 417 to be a function. Any other stored object
                // throws ClassCastException here.
                de.e_2.a(
                    composition2, progressProvider as () -> Float,
                    null, false, false, false, null, false, null, null, null, false, composer2, 8, 0, 4092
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

    // The restart keeps default, so a defaulted modifier is set back to s1. Bit 0 from changed or
    // 1 fails the 1170 comparison, so the body runs.
    composer2.n()?.a { composer3, _ ->
        LottieProgress(modifier2, resId, isPlaying, content, composer3, changed or 1, default)
    }
}

private fun readComposition(state: de.i_2): zd.h_2? = state.value

private fun readProgressValue(state: de.f_2): Float = state.value
