package bindings

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.norvenex.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerBindingTest {
    @Test
    fun authLayoutBindsItsRootAsRootLayout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val binding: RootLayoutBinding = DataBindingUtil.setContentView(activity, R.layout.activity_auth)

        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(binding is ContainerBinding)
        assertSame(root, binding.rootLayout)
        assertSame(binding, DataBindingUtil.getBinding(root))
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
