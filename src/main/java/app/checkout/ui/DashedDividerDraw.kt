/*
 * Draw callback that strokes a black dashed line along the top edge, spanning the full width of
 * the draw scope, with 10-pixel dashes separated by 10-pixel gaps.
 */
package app.checkout.ui

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

object DashedDividerDraw : (DrawScope) -> kotlin.Unit {

    override fun invoke(drawScope: DrawScope) {

        val pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f).toComposePathEffect()

        drawScope.drawLine(
            color = Color.Black,
            Offset(0f, 0f),
            Offset(drawScope.size.width, 0f),
            pathEffect = pathEffect
        )
    }
}
