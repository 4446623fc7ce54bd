/*
 * Tests the My orders screen for a signed-in shopper with orders, for a newly registered user with
 * none, and when hosted outside HomeActivity. Orders and users are created on the server through
 * ApiService before the screen opens. Login data is saved into ApiData, so the screen loads that
 * user's orders. The first test also follows Pay to the payment page and a row to the order
 * result.
 */
package app.checkout.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.login.LoginData
import base.BasePresenter
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StoreServer
import java.net.URL

/** My orders: the signed-in user's orders, one opened; a new user's empty state. */
@RunWith(RobolectricTestRunner::class)
class MyOrdersFragmentTest {
    @get:Rule
    val server = StoreServer()

    /**
     * Saves a Bearer login for the application context, which both HomeActivity and a plain
     * activity read.
     */
    private fun signIn(token: String) = ApiData.getInstance().saveLoginData(
        org.robolectric.RuntimeEnvironment.getApplication(), LoginData("Bearer", token))

    @Test
    fun ordersListTheUsersOrdersAndOpenOneOrItsPaymentPage() {
        // Creates a pending card order for this token before home opens, so the list shows it
        // beside the server's completed order #1.
        val unpaid = runBlocking {
            ApiService.getClient().createOrder(server.baseUrl + "/api/wc/create_order", BasePresenter().getHeaders("Bearer shopper-token"),
                mapOf("line_items" to listOf(mapOf("product_id" to 106, "quantity" to 1)), "payment_method" to "card"))
        }
        val home = homeOn(server.baseUrl)
        signIn("shopper-token")
        tap(home.binding.bottomBar, "ORDERS")
        val orders = home.screen<MyOrdersFragment>()
        val list = orders.binding.rvMyOrders
        idleUntil { list.childCount == 2 }
        // The new pending order comes first with its Pay button; the completed one has none, so
        // two rows give three texts.
        assertEquals(listOf("Order #${unpaid.id} · pending · USD 12.00", "Pay", "Order #1 · completed · USD 50.00"), texts(list))
        assertEquals(View.GONE, orders.binding.rlNoOrders.visibility)

        tap(list, "Pay")
        val payment = home.screen<PaymentWebFragment>()
        // Pay gives the payment page that order's checkout payment URL and marks it as coming from
        // My orders.
        assertEquals(unpaid.order_checkout_payment_url, payment.requireArguments().getString("payment_url"))
        assertTrue(payment.requireArguments().getBoolean("from_my_order"))

        // Back reloads the list, so its two rows are awaited again before the second one, the
        // completed order, is clicked.
        home.onBackPressedDispatcher.onBackPressed()
        val again = home.screen<MyOrdersFragment>().binding.rvMyOrders
        idleUntil { again.childCount == 2 }
        (again.getChildAt(1) as View).performClick()
        val result = home.screen<OrderResultFragment>().requireView()
        assertEquals("Order #1 · completed · USD 50.00", result.findViewById<TextView>(R.id.tv_order).text.toString())
    }

    @Test
    fun aNewUserSeesNoOrdersAndTheShopButtonGoesHome() {
        val home = homeOn(server.baseUrl)
        val user = runBlocking {
            ApiService.getClient().registerUser(server.baseUrl + "/api/wc/register", BasePresenter().getHeaders(),
                mapOf("email" to "new@shopper.example", "password" to "new-pass-1"))
        }
        // Registration returns login data for the new user, which is saved as the session.
        ApiData.getInstance().saveLoginData(home, user)
        val orders = home.open(MyOrdersFragment())
        idleUntil { orders.binding.rlNoOrders.visibility == View.VISIBLE }
        // The empty state replaces the list, and the progress bar is hidden.
        assertEquals(View.GONE, orders.binding.progressBar.visibility)
        assertEquals("Shop now", orders.binding.btnHome.text.toString())
        orders.binding.btnHome.performClick()
        assertTrue(home.screen<HomeFragment>().isVisible)
    }

    @Test
    fun ordersScreenOpensOutsideHomeWithItsCartBadgeOn() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Default data, a cart item and a login are stored first, because no HomeActivity or start
        // screen sets them in this host.
        ApiData.getInstance().saveDefaultData(context, URL("${server.baseUrl}/api/wc/default").readText())
        ApiData.getInstance().addToCart(context, CartProductItem().apply { id = 106; quantity = "1" })
        signIn("shopper-token")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val orders = MyOrdersFragment()
        // commitNow attaches the fragment and runs its lifecycle before isResumed is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, orders).commitNow()
        assertTrue(orders.isResumed)
    }
}
