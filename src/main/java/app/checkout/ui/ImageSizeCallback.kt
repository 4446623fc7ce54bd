/*
 * After an image loads, sets the view's minimum height to its current width, keeping it at least
 * square.
 */
package app.checkout.ui

import android.view.View
import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.SuccessResult

class ImageSizeCallback(val imageView: ImageView) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val view: View = imageView
        view.minimumHeight = view.width
    }
}
