package d0

import kotlin.math.round

/**
 * The value rounded to two decimals; NaN and the infinities pass through unchanged.
 */
fun Float.rounded2Decimals(): Float = round(this * 100f) / 100f
