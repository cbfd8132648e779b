/*
 * Wraps a java.util.Random, seeded from the current time, to supply scaled doubles, bounded
 * gaussian values, inclusive integer ranges and random signs for the particles.
 */
package app.particle

import java.util.Random
import kotlin.math.abs

class Randomizer {
    private val random = Random(System.currentTimeMillis())

    /**
     * Returns a value in [0, max + 1).
     */
    fun nextScaledDouble(max: Int): Double = random.nextDouble() * (max + 1)

    // Retries until the scaled gaussian value lies strictly within (-1, 1)
    fun nextGaussianUnit(): Double =
        (random.nextGaussian() / 3.0)
            .takeIf { it > -1.0 && it < 1.0 }
            ?: nextGaussianUnit()

    /**
     * Both bounds are inclusive: (5, 8) yields 5 to 8.
     */
    fun nextIntInRange(min: Int, max: Int, gaussian: Boolean = false) =
        min + nextIntUpTo(max - min, gaussian)

    /**
     * Both branches give 0..max; the gaussian branch clusters near 0, because its factor stays
     * below 1.
     */
    fun nextIntUpTo(max: Int, gaussian: Boolean) =
        (if (gaussian) (abs(nextGaussianUnit()) * (max + 1)).toInt()
        else random.nextInt(max + 1))

    fun nextSign(): Int = if (random.nextBoolean()) 1 else -1
}
