/*
 * Exercises the cart screen (ProductsFragment) against a per-test StoreServer: line quantities and
 * removal, coupons applied through ApplyCouponFragment, and reward points through
 * RedeemRewardsFragment. The Coupons helper and the cart fragment share the activity's
 * CartViewModel. In these tests its cartTotal holds the coupon saving, while tvSummary shows the
 * priced total. Expected savings follow from the product prices in the comments; for example, a
 * tenth of 45 + 30 + 12 is 8.7, with the belt counted at its regular 30. Several waits first clear
 * or snapshot a value, so idleUntil ends on a new answer rather than an old one.
 */
package app.checkout.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.viewmodel.CartViewModel
import bindings.ApplyCouponBinding
import bindings.RedeemRewardsBinding
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StoreServer
import java.net.URL

/** The cart, its coupons (the store's coupon rules) and its reward points. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * A fresh server for each test, so cart, coupon and user state start over.
     */
    @get:Rule
    val server = StoreServer()

    /**
     * Opens the cart screen; every test reads lines, summary and view models through it.
     */
    private fun cart(shop: Shop): ProductsFragment = shop.open(ProductsFragment())

    @Test
    fun cartListsTheLinesChangesQuantitiesAndRemovesLines() {
        // A hoodie at 45 plus two totes at 12 gives the 69 total; one more tote makes 81.
        val shop = Shop(server.baseUrl).addToCart(101).addToCart(106, 2).start()
        val cart = cart(shop)
        assertEquals("2 items", cart.binding.listHeader.text.toString())
        assertTrue(cart.binding.tvSummary.text.contains("Total 69.00"))
        tap(cart.binding.llCartItems.getChildAt(1), "+")
        // Quantities are stored as strings, and index 1 is the tote line, added second.
        assertEquals("3", ApiData.getInstance().getCartItems(shop.context)[1].quantity)
        assertTrue(cart.binding.tvSummary.text.contains("Total 81.00"))

        (cart.binding.llCartItems.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        shop.waitFor<ProductDetailFragment>()
        assertEquals(106, ApiData.getInstance().getSelectedProduct(shop.context)!!.id)
        shop.activity.onBackPressedDispatcher.onBackPressed()
        shop.waitFor<ProductsFragment>()

        // Removal goes through the confirm dialog's positive button. The stored cart changes
        // asynchronously, hence the wait on the stored ids.
        tap(cart.binding.llCartItems.getChildAt(0), "REMOVE")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ApiData.getInstance().getCartItems(shop.context).map { it.id } == listOf(106) }
        assertEquals("CART 1", (find(shop.activity.binding.bottomBar, "CART") as TextView).text.toString())
        // After the removal the bottom bar counts the one line left, and the shared view model's
        // cartUpdated is true.
        assertEquals(true, cart.getMainViewModel().cartUpdated.value)
        tap(cart.binding.llCartItems.getChildAt(0), "REMOVE")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Removing the last line shows the empty layout.
        idleUntil { cart.binding.emptyLayout.visibility == View.VISIBLE }
    }

    @Test
    fun quantityChangesOnlyThatVariationsLine() {
        // Two variations of the same product make separate lines, so + on the second line changes
        // only its quantity.
        val shop = Shop(server.baseUrl).addToCart(102, variation = "1021").addToCart(102, variation = "1022").start()
        tap(cart(shop).binding.llCartItems.getChildAt(1), "+")
        assertEquals(listOf("1", "2"), ApiData.getInstance().getCartItems(shop.context).map { it.quantity })
    }

    /**
     * Drives the coupon screen, opened from whichever fragment is shown, and reads the shared view
     * model.
     */
    private class Coupons(val shop: Shop, cart: ProductsFragment) {
        /**
         * Resolved lazily from the cart's activity, so it is the same CartViewModel the coupon
         * screen updates. Reading it needs the cart fragment attached.
         */
        val model: CartViewModel by cart.activityViewModels()
        lateinit var screen: ApplyCouponFragment

        /**
         * Taps APPLY COUPON on the shown screen and keeps the coupon screen. It must run before
         * apply, or screen is uninitialized.
         */
        fun open() = apply {
            tap(shop.shown()!!.requireView(), "APPLY COUPON")
            screen = shop.waitFor()
        }

        /** Applies [code] and returns the status shown once the screen has its answer. */
        fun apply(code: String): String {
            val binding = screen.binding as ApplyCouponBinding
            // Cleared first so the wait below needs a new status. Otherwise, repeating a code with
            // the same message would return the old text at once.
            binding.tvCouponStatus.text = ""
            binding.couponInput.setText(code)
            binding.btnApplyCoupon.performClick()
            idleUntil { binding.tvCouponStatus.text.isNotEmpty() }
            return binding.tvCouponStatus.text.toString()
        }
    }

    @Test
    fun couponIsCheckedOnTheServerAppliedAndRemoved() {
        // Hoodie 45 (clothing), belt 24 on sale from 30 (accessories), tote 12 (accessories)
        val shop = Shop(server.baseUrl).signIn().addToCart(101).addToCart(104).addToCart(106).start()
        val coupons = Coupons(shop, cart(shop)).open()
        assertEquals("Please enter a coupon code", coupons.apply(""))
        assertEquals("Coupon applied", coupons.apply("save10"))
        assertEquals(8.7f, coupons.model.cartTotal.value!!, 0.001f)
        // Applying save10 a second time is refused, and the saving stays 8.7.
        assertEquals("Coupon Already Applied", coupons.apply("save10"))

        // Removing save10 from the coupon screen resets the saving to 0 and empties
        // appliedCoupons, and the code can then be applied again.
        tap(coupons.screen.requireView(), "REMOVE save10")
        assertEquals(0f, coupons.model.cartTotal.value!!, 0.001f)
        assertTrue(coupons.model.appliedCoupons.isEmpty())
        assertEquals("Coupon applied", coupons.apply("save10"))
        assertEquals(8.7f, coupons.model.cartTotal.value!!, 0.001f)

        // Coupons refused after it (under the minimum, for other products) leave it as it is
        for (code in listOf("big50", "tee3")) assertEquals("${code.uppercase()} can not be applied", coupons.apply(code))
        assertEquals(listOf("save10"), coupons.model.appliedCoupons.map { it.code })
        assertEquals(8.7f, coupons.model.cartTotal.value!!, 0.001f)
        // A second coupon is listed once; an individual-use one entered after them replaces both
        assertEquals("Coupon applied", coupons.apply("flat5"))
        assertEquals(listOf("save10", "flat5"), coupons.model.appliedCoupons.map { it.code })
        assertEquals("Coupon applied", coupons.apply("solo15"))
        assertEquals(listOf("solo15"), coupons.model.appliedCoupons.map { it.code })
        assertEquals(13.05f, coupons.model.cartTotal.value!!, 0.001f)
        // One refused beside it, solo15 removed takes its saving with it
        assertEquals("SAVE10 can not be applied", coupons.apply("save10"))
        tap(coupons.screen.requireView(), "REMOVE solo15")
        assertEquals(0f, coupons.model.cartTotal.value!!, 0.001f)
        // A percent coupon after a fixed-cart one is priced as a percent
        assertEquals("Coupon applied", coupons.apply("flat5"))
        // Flat 5 plus a tenth of 87 gives 13.7: save10 is priced on the lines, not on a total
        // already reduced by flat5.
        assertEquals("Coupon applied", coupons.apply("save10"))
        assertEquals(13.7f, coupons.model.cartTotal.value!!, 0.001f)
    }

    @Test
    fun anEmailRestrictedCouponIsNotAppliedWithoutTheShoppersEmail() {
        // The shopper is not signed in, so no email is known for staff30's restriction.
        val shop = Shop(server.baseUrl).addToCart(101).start()
        assertEquals("STAFF30 can not be applied", Coupons(shop, cart(shop)).open().apply("staff30"))
    }

    @Test
    fun aQuantityChangeDropsTheCouponPricedOnTheOldLines() {
        val shop = Shop(server.baseUrl).signIn().addToCart(101).addToCart(104).addToCart(106).start()
        val cart = cart(shop)
        assertEquals("Coupon applied", Coupons(shop, cart).open().apply("save10"))
        // Back on the cart, + on the hoodie line doubles it. The summary then shows no coupon
        // saving and a total of 2 x 45 + 24 + 12 = 126.
        shop.activity.onBackPressedDispatcher.onBackPressed()
        tap(shop.waitFor<ProductsFragment>().binding.llCartItems.getChildAt(0), "+")
        assertTrue(cart.binding.tvSummary.text.endsWith("Coupons -0.00\nPoints -0.00\nTotal 126.00"))
        assertTrue(cart.getMainViewModel().appliedCoupons.isEmpty())
        // Applied again, it is priced on the new lines (hoodie 2 x 45, belt from 30, tote 12)
        assertEquals("Coupon applied", Coupons(shop, cart).open().apply("save10"))
        assertEquals(13.2f, cart.getMainViewModel().cartTotal.value!!, 0.001f)
    }

    @Test
    fun storeRulesDecideWhichCouponsApply() {
        val shop = Shop(server.baseUrl).signIn().addToCart(101).addToCart(104).addToCart(106).start()
        val cart = cart(shop)
        // friends12: Sam's email is one of its addresses
        val saved = mapOf("nosale20" to 11.4f, "access25" to 10.5f, "cloth2" to 2f, "flat5" to 5f, "friends12" to 10.44f)
        // Each coupon is applied alone, then removed, and the cart is shown again before the next
        // one, so savings never add up.
        for ((code, saving) in saved) {
            val coupons = Coupons(shop, cart).open()
            assertEquals(code, "Coupon applied", coupons.apply(code))
            assertEquals(code, saving, coupons.model.cartTotal.value!!, 0.001f)
            tap(coupons.screen.requireView(), "REMOVE $code")
            shop.activity.onBackPressedDispatcher.onBackPressed()
            shop.waitFor<ProductsFragment>()
        }
        val coupons = Coupons(shop, cart).open()
        // Under the minimum, over the maximum (no minimum), other products, used up, used by Sam, staff only
        for (code in listOf("big50", "small4", "tee3", "once", "peruser", "staff30", "nope")) {
            // A refusal names the upper-cased code; a code may instead get Invalid coupon code,
            // and either answer passes.
            assertTrue(code, coupons.apply(code).let { it == "${code.uppercase()} can not be applied" || it == "Invalid coupon code." })
        }
        // With the individual-use solo15 applied, save10 is refused beside it.
        assertEquals("Coupon applied", coupons.apply("solo15"))
        assertEquals("SAVE10 can not be applied", coupons.apply("save10"))
    }

    @Test
    fun pointsAreRedeemedWithinTheBalanceAndTheStoreMinimum() {
        val shop = Shop(server.baseUrl).signIn().addToCart(101).start()
        val cart = cart(shop)
        // The rewards button is clicked only after it becomes visible.
        idleUntil { cart.binding.btnRewards.visibility == View.VISIBLE }
        cart.binding.btnRewards.performClick()
        val rewards = shop.waitFor<RedeemRewardsFragment>()
        val view = (rewards.binding as RedeemRewardsBinding).rewardsView
        // Waits for the rewards data, so the checks below run against a loaded balance.
        idleUntil { rewards.rewardsData != null }
        val entry = view.getChildAt(1) as android.widget.EditText
        // Each bad entry leaves its own toast: zero, non-digits, too many points, and too few to
        // meet the minimum.
        for ((points, message) in listOf("0" to "Please enter your reward points", "5x" to "Please enter digits",
                "600" to "You can redeem at most 2000.0", "50" to "You haven't met the minimum points to redeem")) {
            entry.setText(points)
            tap(view, "REDEEM")
            assertEquals(points, message, shop.toast())
        }
        // 300 points are accepted. The cart shows again with a discount of 3.0, and the 45 hoodie
        // totals 42.
        entry.setText("300")
        tap(view, "REDEEM")
        shop.waitFor<ProductsFragment>()
        assertEquals("3.0", cart.getMainViewModel().rewardDiscountAmount.value)
        assertTrue(shop.waitFor<ProductsFragment>().binding.tvSummary.text.contains("Points -3.00\nTotal 42.00"))
    }

    @Test
    fun pointsScreenWithoutThemeColoursShowsEachFailedRedeemOnce() {
        val shop = Shop(server.baseUrl).signIn().addToCart(101).start()
        // Fetches the default data, removes the theme's base_style and stores the result, so the
        // points screen runs without theme colours.
        val data = JsonParser.parseString(URL("${server.baseUrl}/api/wc/default").readText()).asJsonObject
        data.getAsJsonObject("theme").remove("base_style")
        ApiData.getInstance().saveDefaultData(shop.context, data.toString())
        val cart = cart(shop)
        idleUntil { cart.binding.btnRewards.visibility == View.VISIBLE }
        cart.binding.btnRewards.performClick()
        val rewards = shop.waitFor<RedeemRewardsFragment>()
        val view = (rewards.binding as RedeemRewardsBinding).rewardsView
        // Waits for the balance text, so the entry field is in place before typing.
        idleUntil { texts(view).any { it.startsWith("500 pts") } }
        (view.getChildAt(1) as android.widget.EditText).setText("300")
        // With the server stopped, every redeem below fails.
        server.stop()
        tap(view, "REDEEM")
        idleUntil { rewards.viewModel.rewardDiscounts.value != null }
        // Snapshots the first failure's value. The next wait compares by identity, so a new value
        // equal to the first still ends it.
        val first = rewards.viewModel.rewardDiscounts.value
        val toasts = ShadowToast.shownToastCount()
        tap(view, "REDEEM")
        idleUntil { rewards.viewModel.rewardDiscounts.value !== first }
        // The second failed redeem adds exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
