/*
 * Shows an intro animation once and, when it ends, opens HomeActivity and closes itself.
 */
package app.norvenex.android.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.norvenex.android.R
import com.airbnb.lottie.LottieAnimationView

class AnimationActivity : AppCompatActivity() {

    lateinit var animView: LottieAnimationView
    lateinit var tvInit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animation)

        animView = findViewById(R.id.animation_view)
        tvInit = findViewById(R.id.tv_init)

        // A repeat count of 0 plays the animation exactly once, so onAnimationEnd, which does the
        // hand-off, fires after a single run.
        animView.repeatCount = 0
        animView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                tvInit.visibility = View.INVISIBLE

                startActivity(Intent(this@AnimationActivity, HomeActivity::class.java))
                // Finishing takes this screen off the back stack, so Back from HomeActivity does
                // not replay the animation.
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animView.playAnimation()
    }
}
