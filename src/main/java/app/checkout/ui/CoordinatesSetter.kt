package app.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * Records the measured layout size in pixels, converted to a float Size, each time it is reported.
 */
internal class CoordinatesSetter(
    private val state: MutableState<Size>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates.size.toSize()
    }
}
