package app.checkout.ui

import android.view.View
import android.widget.ImageView

class ImageSizeCallback(val imageView: ImageView) : y6.f_2.b_2 {
    /**
     * Once the image loads, its minimum height is set to its current width, which gives at least a
     * square. For example, a width of 300 gives a minimum height of 300.
     */
    override fun a(request: y6.f_2, result: y6.o_2) {
        val view: View = imageView
        view.minimumHeight = view.width
    }
}
