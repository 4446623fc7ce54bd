/*
 * Drives the checkout's address steps end to end against a StoreServer rule. Each test builds a
 * Shop on the server's base URL and reaches the billing form from the cart. It fills the form
 * through BillingSubmitAction, then reads what ApiData stored on the device or what the server
 * holds for the signed-in user. Field checks are verified by the toast each bad submit leaves, and
 * navigation by waiting for ShippingFragment or CheckoutFragment to show.
 */
package app.checkout.ui

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.runtime.mutableStateOf
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import bindings.ComposeRelativeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StoreServer

/** The billing form (its field checks, the address saved or sent to the profile) and the shipping step. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own server and
     * store state. Shop and the URL helpers reach it through baseUrl.
     */
    @get:Rule
    val server = StoreServer()

    /**
     * Clicks checkout on the cart screen. waitFor infers BillingDetailsFragment from the return
     * type and waits until that screen shows.
     */
    private fun billingFromCart(shop: Shop): BillingDetailsFragment {
        shop.open(ProductsFragment()).binding.btnCheckout.performClick()
        return shop.waitFor()
    }

    /** Continue on the form holding these values. */
    private fun submit(form: BillingDetailsFragment, first: String = "Sam", email: String = "sam@shopper.example",
                       phone: String = "5550100", city: String = "San Francisco") =
        BillingSubmitAction(mutableStateOf(first), form, mutableStateOf("Shopper"), mutableStateOf(email), mutableStateOf(phone),
            mutableStateOf("United States (US)"), mutableStateOf("1 Market St"), mutableStateOf(city), mutableStateOf("California"),
            mutableStateOf("94105"), mutableStateOf(""), mutableStateOf("Apt 4")).invoke()

    @Test
    fun billingIsCheckedThenSavedWithItsShippingCopyAndShippingOpens() {
        val shop = Shop(server.baseUrl).addToCart(101).start()
        val form = billingFromCart(shop)
        // Each pair changes one field from submit's valid defaults, so the toast can only come
        // from that field's check: an empty first name, an email without a domain, and a
        // five-digit phone.
        for ((check, message) in listOf({ submit(form, first = "") } to "Please enter your first name",
                { submit(form, email = "sam@") } to "Please enter a valid email", { submit(form, phone = "12345") } to "Please enter a valid phone number")) {
            check()
            assertEquals(message, shop.toast())
        }
        // Refused submits store nothing, so billing is still null before the valid submit.
        assertEquals(null, ApiData.getInstance().getBilling(shop.context))
        submit(form)
        shop.waitFor<ShippingFragment>()
        val billing = ApiData.getInstance().getBilling(shop.context)!!
        // Country and state are stored as codes: "United States (US)" becomes US and "California"
        // becomes CA.
        assertEquals(listOf("US", "CA", "Apt 4"), listOf(billing.country, billing.state, billing.address_2))
        // A valid billing submit also stores a shipping address copied from the billing fields.
        val shipping = ApiData.getInstance().getShipping(shop.context)!!
        assertEquals(listOf("1 Market St", "Apt 4", "San Francisco", "94105", "US", "CA"),
            listOf(shipping.address_1, shipping.address_2, shipping.city, shipping.postcode, shipping.country, shipping.state))
    }

    @Test
    fun signedInShopperSavesTheAddressToTheProfileAndCheckoutGoesOn() {
        val shop = Shop(server.baseUrl).signIn().addToCart(101).start()
        val form = billingFromCart(shop)
        // The toggle is invoked before the submit, so the address goes to the signed-in shopper's
        // profile. The checks below read the server's user record, not ApiData.
        ToggleSaveAsDefaultAction(form, mutableStateOf(false)).invoke()
        submit(form, city = "Oakland")
        shop.waitFor<ShippingFragment>()
        val user = server.user("sam@shopper.example")!!
        assertEquals("Oakland", user.getAsJsonObject("billing").get("city").asString)
        assertEquals("1 Market St", user.getAsJsonObject("shipping").get("address_1").asString)
    }

    @Test
    fun backFromShippingShowsTheBillingTypedNotTheProfiles() {
        val shop = Shop(server.baseUrl).signIn().addToCart(101).start()
        // A lambda, not a value: after going back, the shown BillingDetailsFragment is fetched
        // again, so each check runs against the form currently on screen.
        val form = { (shop.waitFor<BillingDetailsFragment>().binding as ComposeRelativeBinding).compose }
        billingFromCart(shop)
        // For the signed-in shopper, the city is already filled before anything is typed.
        assertTrue("San Francisco" in labels(node(form(), "City")))
        composeType(form(), "City", "Oakland")
        composeTap(form(), "Continue")
        shop.waitFor<ShippingFragment>()
        shop.activity.onBackPressedDispatcher.onBackPressed()
        // Back from shipping, the field keeps the typed Oakland rather than the prefilled San
        // Francisco, and continuing stores Oakland.
        assertTrue("Oakland" in labels(node(form(), "City")))
        composeTap(form(), "Continue")
        shop.waitFor<ShippingFragment>()
        assertEquals("Oakland", ApiData.getInstance().getBilling(shop.context)!!.city)
    }

    @Test
    fun shippingMethodsForTheAddressAreOfferedAndThePickIsStored() {
        val shop = Shop(server.baseUrl).address().addToCart(101).start()
        val step = shop.open(ShippingFragment())
        step.submitShippingAddress("Sam", "Shopper", "United States (US)", "1 Market St", "San Francisco", "California", "94105", "", "")
        val options = step.binding.shippingOptions
        // Shipping options load asynchronously. The first child of the container is the RadioGroup
        // of methods.
        idleUntil { options.childCount > 0 }
        val group = options.getChildAt(0) as RadioGroup
        assertEquals(listOf("Flat rate $5.00", "Local pickup $0.00"), (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        (group.getChildAt(1) as RadioButton).performClick()
        tap(options, "Continue")
        shop.waitFor<CheckoutFragment>()
        assertEquals("local_pickup", ApiData.getInstance().loadShippingMethod(shop.context)!!.method_id)

        // The store does not ship to the UK: the shopper is told and sent back
        shop.open(ShippingFragment()).submitShippingAddress("Sam", "Shopper", "United Kingdom (UK)", "1 Strand", "London", "", "WC2N", "", "")
        // A refused address still leads to CheckoutFragment with a toast, and the address stays
        // stored with GB as its country.
        shop.waitFor<CheckoutFragment>()
        assertTrue(shop.toast()!!.startsWith("The store does not ship to this address"))
        assertEquals("GB", ApiData.getInstance().getShipping(shop.context)!!.country)
    }
}
