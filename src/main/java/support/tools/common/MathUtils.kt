package support.tools.common

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    // a / b rounded half-up to scale places, e.g. 4.8 / 8 with scale 2 gives 0.6.
    fun divideRound(a: Double, b: Double, scale: Int): Double =
        BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toDouble()

    // value as a percentage of total, e.g. 60 of 100 gives 60.0.
    fun percent(total: Double, value: Double): Double = value / total * 100
}
