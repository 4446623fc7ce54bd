/*
 * Draws a black dashed line along the top edge (y = 0) across the full width of the draw area,
 * with 10-pixel dashes and 10-pixel gaps starting at the left edge.
 */
package app.checkout.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object DashedLineDrawer : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawLine(
            color = Color.Black,
            start = Offset(0f, 0f),
            end = Offset(canvas.size.width, 0f),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
    }
}
