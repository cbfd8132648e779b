package app.chip

import androidx.compose.ui.platform.w0_2
import colors.AppColors
import drawables.Drawables
import theme.AppTheme

fun RankingFlag(
    modifier: s0.f_2?,
    rank: Int,
    composer: h0.i_2,
    changed: Int,
    default: Int
) {
    var changed2 = changed
    var modifier2 = modifier
    // Each argument has a three-bit slot in changed starting at bit 1: 14 covers modifier and 112
    // covers rank. Bit 0 is set by the restart lambda at the end.
    val composer2 = composer.j(-449098327)
    val defaultModifier = default and 1
    if (defaultModifier != 0) {
        changed2 = changed2 or 6
    } else if (changed and 14 == 0) {
        changed2 = changed2 or if (composer2.O(modifier)) 4 else 2
    }
    val defaultRank = default and 2
    // A defaulted rank gets 48. Otherwise rank gets 32 when e(rank) is true and 16 when it is
    // false, unless the caller already filled the 112 slot.
    val dirty = if (defaultRank != 0) changed2 or 48 else if (changed and 112 == 0) changed2 or if (composer2.e(rank)) 32 else 16 else changed2
    // The mask 91 keeps bit 0 and bits 1, 3, 4 and 6. So 2 or 6 in slot 1 and 16 or 48 in slot 2
    // both read as 18. Values 4 or 32, or bit 0 set, always run the body.
    if ((dirty and 91) != 18 || !composer2.k()) {
        if (defaultModifier != 0) {
            modifier2 = s0.f_2.s1
        }
        val boxAlign = s0.a_2.a.d()
        val boxChanged = (dirty and 14) or 48

        composer2.x(733328855)

        // The value 48 in slot 2 shifted right by 3 gives 6 in slot 1. The 112 term is 0 because
        // boxChanged never exceeds 62.
        val measurePolicy = w.g_2.h(boxAlign, false, composer2, ((boxChanged shr 3) and 112) or ((boxChanged shr 3) and 14))
        composer2.x(-1323940314)

        val density = composer2.a(w0_2.e())
        val layoutDirection = composer2.a(w0_2.j())
        val viewConfiguration = composer2.a(w0_2.n())
        val uiNode = n1.a_2.n1_3
        val factory = uiNode.a()
        // This throws when modifier is null and bit 1 of default is clear. Only the default bit
        // substitutes s1.
        val materialize = l1.w_2.a(modifier2!!)
        // This evaluates to 6 for every boxChanged, because 112 shifted left by 9 covers bits 13
        // to 15, all outside 7168.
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

        // With layoutChanged at 6 and boxChanged below 64, both tests reduce to 0, which is never
        // 2 or 16, so the drawing branch always runs.
        if ((((layoutChanged shr 9) and 14) and 11) != 2 || !composer2.k()) {
            if ((((((boxChanged shr 6) and 112) or 6) and 81) != 16) || !composer2.k()) {
                // the top three ranks get a different flag tint
                f0.m0_2.a(
                    q1.e_2.c(Drawables.rankingFlag, composer2, 0),
                    "Ranking Flag Background",
                    null,
                    if (rank < 4) AppColors.topRankFlag()
                    else AppColors.rankFlag(),
                    composer2,
                    56,
                    4
                )

                val bottomPadding = w.a0_2.m(s0.f_2.s1, 0.0f, 0.0f, 0.0f, h2.g_2.g(6f), 7, null)
                // A rank of 0 or a negative rank prints as is, and it also took the top tint,
                // since the test is only rank < 4.
                val rankText = rank.toString()
                val rankStyle = AppTheme.typography(composer2, 6).rankNumber()
                f0.d2_2.c(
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
    } else {
        composer2.H()
    }
    // default is passed through unchanged, so a defaulted modifier is reset to s1 again. The
    // restart value changed or 1 sets bit 0 and fails the 91 check.
    composer2.n()?.a { composer3, _ ->
        RankingFlag(
            modifier2, rank,
            composer3,
            changed or 1,
            default
        )
    }
}
