/*
 * Tests checkout end to end against the StoreServer rule: the store's custom fields, account
 * creation, the payment method, placing the order and the result shown for each outcome. review
 * and placeOrder build a signed-in Shop with an address and product 101 in the cart, pick a
 * gateway and continue, so each order test starts from the order review. Results are checked on
 * screen, in the server's recorded orders, in the stored cart and in shared preferences.
 */
package app.checkout.ui

import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.viewmodel.ProductSelectionViewModel
import bindings.TransactionResultBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StoreServer

/** Checkout's fields and account, the payment method, the order placed and its result. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    @get:Rule
    val server = StoreServer()

    @Test
    fun checkoutKeepsTheStoresFieldsAndCreatesTheShoppersAccount() {
        // The email is new and no one is signed in, so continuing must create the shopper's
        // account.
        val shop = Shop(server.baseUrl).address(email = "new@shopper.example").addToCart(101).start()
        val checkout = shop.open(CheckoutFragment())
        val fields = checkout.binding.llCheckoutFields
        idleUntil { fields.childCount > 0 }
        // Fields are found by key through text or content description; the shipping gate code
        // field must not be built.
        assertEquals(null, find(fields, "shipping_gate_code"))
        (find(fields, "billing_vat") as TextView).text = "DE123"
        val time = find(fields, "delivery_time") as AutoCompleteTextView
        // Calls the item listener as the dropdown would, picking position 1, which is saved as
        // Afternoon.
        time.onItemClickListener.onItemClick(ListView(shop.context).apply { adapter = time.adapter }, null, 1, 1)
        tap(fields, "gift_wrap")
        // The field choices leave the total at 50.00.
        assertEquals("Order total 50.00", checkout.binding.tvOrderTotal.text.toString())

        checkout.binding.btnContinue.performClick()
        shop.waitFor<PaymentMethodFragment>()
        // Continuing both registers the user on the server and stores login data locally.
        assertNotNull(server.user("new@shopper.example"))
        assertNotNull(ApiData.getInstance().getLoginData(shop.context))
        // Saved fields keep the order they were filled in, and the checkbox is stored as the
        // string true.
        assertEquals("""[{"key":"billing_vat","value":"DE123"},{"key":"delivery_time","value":"Afternoon"},{"key":"gift_wrap","value":"true"}]""",
            shop.context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("saved_checkout_fields", null))
    }

    /** Sam picks the [gateway] offered for flat rate shipping and goes on to the order review. */
    private fun review(gateway: String): Shop {
        val shop = Shop(server.baseUrl).signIn().address().addToCart(101).start()
        val view = shop.open(PaymentMethodFragment()).binding.paymentMethodsComposeView
        idleUntil { view.childCount > 0 }
        val methods = view.getChildAt(0) as RadioGroup
        // The compose view hosts a view-based RadioGroup whose buttons carry gateway ids as
        // content descriptions, cod first and then card.
        assertEquals(listOf("cod", "card"), (0 until methods.childCount).map { methods.getChildAt(it).contentDescription })
        (find(methods, gateway) as RadioButton).performClick()
        tap(view, "Continue")
        // Continue stores the chosen gateway as the payment response.
        assertEquals(gateway, ApiData.getInstance().getPaymentResponse(shop.context)!!.id)
        return shop
    }

    /** Sam picks the [gateway] and places the order from its review. */
    private fun placeOrder(gateway: String) = review(gateway).apply { waitFor<OrderReviewFragment>().binding.btnPlaceOrder.performClick() }

    @Test
    fun theReviewShowsThePaymentTitleDecoded() {
        val summary = review("card").waitFor<OrderReviewFragment>().binding.tvSummary.text.toString()
        // The summary must show the gateway title with a plain ampersand, followed by a newline.
        assertTrue(summary, summary.contains("Payment: Credit & debit card\n"))
    }

    @Test
    fun paidOnDeliveryTheOrderIsPlacedAndTheCartCleared() {
        val shop = placeOrder("cod")
        val result = shop.waitFor<TransactionResultFragment>()
        assertEquals("Thank you!", (result.binding as TransactionResultBinding).tvTransactionLabel.text.toString())
        val order = server.orders().last().asJsonObject
        // The server's last order must be processing, total 50.00, hold product 101 and ship flat
        // rate.
        assertEquals(listOf("processing", "50.00", "101", "flat_rate"), listOf(order.get("status").asString, order.get("total").asString,
            order.getAsJsonArray("line_items")[0].asJsonObject.get("product_id").asString,
            order.getAsJsonArray("shipping_lines")[0].asJsonObject.get("method_id").asString))
        assertTrue(ApiData.getInstance().getCartItems(shop.context).isEmpty())
        val orders: ProductSelectionViewModel by result.activityViewModels()
        // The shared activity ViewModel flags the orders list for refresh once the order is
        // placed.
        assertEquals(true, orders.refreshOrders.value)
    }

    @Test
    fun cardPaymentGoesToTheGatewayPageAndAnUnpaidOrderFails() {
        val shop = placeOrder("card")
        val page = shop.waitFor<PaymentWebFragment>()
        val order = server.orders().last().asJsonObject
        assertEquals(order.get("payment_url").asString, shadowOf(page.binding.webView).lastLoadedUrl)
        // The countdown may read 4 or 5 minutes, depending on how much time has already passed.
        idleUntil { page.binding.tvTimer.text.matches(Regex("Time left to pay: [45] min.*")) }

        tap(page.binding.titleBar, "BACK")
        val result = shop.waitFor<TransactionResultFragment>()
        assertEquals("Payment failed", (result.binding as TransactionResultBinding).tvTransactionLabel.text.toString())
        // Leaving the unpaid page keeps the cart with its one item.
        assertEquals(1, ApiData.getInstance().getCartItems(shop.context).size)
    }

    @Test
    fun reachingTheOrderReceivedPageAsksTheStoreWhichHasItUnpaid() {
        val shop = placeOrder("card")
        val web = shop.waitFor<PaymentWebFragment>().binding.webView
        // Starting the order-received page for the last order makes the app check with the store,
        // which still has the order unpaid, so the result is a failure.
        web.webViewClient.onPageStarted(web, "${server.baseUrl}/checkout/order-received/${server.orders().last().asJsonObject.get("id")}", null)
        val result = shop.waitFor<TransactionResultFragment>()
        assertEquals("Payment failed", (result.binding as TransactionResultBinding).tvTransactionLabel.text.toString())
    }
}
