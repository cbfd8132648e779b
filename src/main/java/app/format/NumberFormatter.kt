package app.format

import android.icu.text.CompactDecimalFormat
import java.math.BigDecimal
import java.util.Locale

object NumberFormatter {

    // 영어 리소스 기준 콤마 처리
    fun formatWithSeparators(number: Number): String {
        // Locale.ENGLISH always groups with commas, so 1234567 becomes "1,234,567". %d accepts
        // only integral types.
        return String.format(Locale.ENGLISH,"%,d",number)
    }
    // 소수점 첫째자리 반올림
    fun roundToOneDecimal(value: Double): Double {
        // BigDecimal.valueOf uses the Double's shortest decimal form. 2.25 rounds to 2.3, and 0.15
        // rounds to 0.2.
        val bd = BigDecimal.valueOf(value)
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
    }
    // 영어 기준 축약 숫자 포맷 처리
    fun formatCompact(number: Number): String {
        val format = CompactDecimalFormat.getInstance(Locale.ENGLISH, CompactDecimalFormat.CompactStyle.SHORT)
        // For example, 1500 becomes "1.5K".
        return format.format(number)
    }
}
