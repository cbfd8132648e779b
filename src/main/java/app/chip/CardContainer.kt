package app.chip

import colors.AppColors

fun CardContainer(modifier: s0.f_2?, composer: h0.i_2, changed: Int, default: Int) {
    var modifier2 = modifier
    val composer2 = composer.j(572873824)
    val defaultModifier = default and 1
    val changed2 = if (defaultModifier != 0) changed or 6 else if (changed and 14 == 0) changed or (if (composer2.O(modifier)) 4 else 2) else changed
    // The mask 11 keeps bit 0 and bits 1 and 3, so slot values 2 or 6 match only with bit 0 clear.
    // A restart through changed or 1 always runs the body.
    if ((changed2 and 11) == 2 && composer2.k()) {
        composer2.H()
    } else {
        if (defaultModifier != 0) {
            modifier2 = s0.f_2.s1
        }
        w.g_2.a(
            t.g_2.a(
                w.k0_2.o(w.k0_2.x(w.a0_2.k(modifier2!!, 0.0f, h2.g_2.g(6f), 1, null), h2.g_2.g(40f)), h2.g_2.g(3f)),
                AppColors.handle(), c0.g_2.c(h2.g_2.g(2f))
            ),
            composer2, 0
        )
    }

    composer2.n()?.a { composer3, _ ->
        CardContainer(modifier2, composer3, changed or 1, default)
    }
}
