/*
 * Shows the signed-in user's orders as a paged list. onViewCreated reads the default data to set
 * up the title bar and cart badge, and gives the orders URL and auth token to the view model. It
 * builds an adapter whose item clicks open either a payment web page or the order result screen,
 * then collects the view model's paging data into that adapter. The view model reports an empty
 * result back through showEmpty. The fromBottom argument, read in onViewCreated, decides how the
 * back key and the back arrow behave.
 */
package app.checkout.ui

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import base.BasePresenter
import app.callbacks.EmptyStateListener
import logging.AppLogger
import listener.AMSTitleBarListener
import app.dashboard.ui.OrdersAdapter
import app.repository.MyOrdersRepository
import app.norvenex.android.R
import bindings.FragmentMyOrdersBinding
import app.norvenex.android.network.ApiData
import network.ApiService
import app.norvenex.android.ui.activities.HomeActivity
import app.viewmodel.CartViewModel
import app.viewmodel.MyOrdersViewModel
import app.viewmodel.OrderResultViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyOrdersFragment : BaseFragment<FragmentMyOrdersBinding, BasePresenter, MyOrdersViewModel>(), EmptyStateListener
    , AMSTitleBarListener {

    // Scoped to the activity, so OrderResultFragment in the same activity can read the order set
    // here.
    private val paymentViewModel: OrderResultViewModel by activityViewModels()
    lateinit var mAdapter: OrdersAdapter
    var fromBottom = false
    // Shared with the activity; its isLoading LiveData is observed below to refresh the cart
    // badge.
    private val ordersViewModel: CartViewModel by activityViewModels()

    companion object {
        const val initialIndex = 0
    }


    // Logs only when the source's refresh load fails; Loading and NotLoading are ignored, and
    // append or prepend errors are not looked at.
    object OrderErrorLogger : (CombinedLoadStates) -> Unit {
        override fun invoke(event: CombinedLoadStates) {
            when (event.source.refresh) {
                is LoadState.Loading, is LoadState.NotLoading -> Unit
                is LoadState.Error -> {
                    AppLogger.log("onError", "------------------")
                }
            }
        }

    }


    override fun getFragmentApplication(): Application {
        return requireActivity().application
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyOrdersBinding {
        return FragmentMyOrdersBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): BasePresenter {
        // The presenter is a MyOrdersRepository built on the shared ApiService client.
        return MyOrdersRepository(ApiService.getClient())
    }

    fun onRefresh() {
    }

    override fun getViewModelClass(): Class<MyOrdersViewModel> =
        MyOrdersViewModel::class.java

    // With an empty cart the title bar button is hidden and the activity badge is left as it is;
    // only a non-zero count is pushed to HomeActivity, when that is the host.
    fun updateCartBadge() {
        val count = ApiData.getInstance().getCartItems(requireContext()).size
        if (count == 0) {
            binding.amsTitleBar.updateCartCount(View.GONE, "0")
        } else {
            binding.amsTitleBar.updateCartCount(View.VISIBLE, "$count")
            (activity as? HomeActivity)?.updateCartBadge("$count")
        }
    }

    // A BACK press in bottom-bar mode goes through the dispatcher and so reaches the callback
    // registered in onCreate; any other case is passed to HomeActivity, and the cast throws if the
    // host is another activity.
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) {
       if (fromBottom&& leftButton== AMSTitleBar.LeftButton.BACK){
           activity?.onBackPressedDispatcher!!.onBackPressed()
       }else{
           (activity as HomeActivity).handleTitleBarAction(leftButton, this)
       }

    }

    override fun onSearchTextChanged(searchText: String?) {
    }

    // Only CART is handled, by opening ProductsFragment; any other button only prints a message.
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {
        when(rightButton)
        {
            AMSTitleBar.RightButton.CART -> {navigateTo(ProductsFragment())}
            else -> System.out.print("Error-------->MyOrdersFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is bound to this fragment's lifecycle and enabled from the start;
        // fromBottom is read when back is pressed, so the value set in onViewCreated applies.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (requireActivity() is HomeActivity) {
                        // Opened from the bottom bar, back returns to home; otherwise HomeActivity
                        // closes this fragment.
                        if (fromBottom) {
                            (requireActivity() as HomeActivity).showHome()
                        } else {
                            (requireActivity() as HomeActivity).removeFragment(this@MyOrdersFragment)
                        }
                    } else {
                        // Any host other than HomeActivity just pops its back stack; exceptions
                        // from this block are printed and swallowed.
                        requireActivity().supportFragmentManager.popBackStack()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the view model call showEmpty on this fragment.
        viewModel.listener = this

        val data = ApiData.getInstance().getDefaultData(requireContext())

        binding.amsTitleBar.setTitleBarListener(this)
        // The badge is set up only when enable_cart_badge converts to 1; a null anywhere in the
        // chain skips it.
        data.theme?.app_settings?.product_settings?.enable_cart_badge?.let { isBadgeEnabled ->
            if (isBadgeEnabled.toInt() == 1) {
                binding.amsTitleBar.setRightButton(AMSTitleBar.RightButton.CART)
                updateCartBadge()

            }
        }

        // Missing arguments count as false, so the fragment behaves as opened from elsewhere.
        fromBottom = arguments?.getBoolean("fromBottom") ?: false
        if (fromBottom)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)


        // The !! throws if the orders API entry or its URL is absent from the default data.
        var url = data.api_version_info?.api_ams_wc_get_orders?.apiUrl!!
        viewModel.ordersUrl = url


        val loginData = ApiData.getInstance().getLoginData(requireContext())
        // The token is set only for a non-empty access token, as "type token", for example
        // "Bearer" and "abc" give "Bearer abc".
        if (!loginData?.access_token.isNullOrEmpty())
            viewModel.token = "${loginData?.token_type} ${loginData?.access_token}"

        binding.amsTitleBar.setTitleBarHeading(resources.getString(R.string.myOrders))

        // The Boolean passed with an item chooses the screen: true opens PaymentWebFragment, false
        // opens OrderResultFragment.
        mAdapter = OrdersAdapter(requireContext(), { item, bool ->
            if (bool) {
                val payment = PaymentWebFragment()
                payment.arguments = Bundle().apply {
                    // order_checkout_payment_url is preferred and payment_url is the fallback;
                    // either way from_my_order is true.
                    if (!item.order_checkout_payment_url.isNullOrEmpty()) {
                        putString("payment_url", item.order_checkout_payment_url)
                        putBoolean("from_my_order", true)
                    } else {
                        putString("payment_url", item.payment_url)
                        putBoolean("from_my_order", true)
                    }

                }
                navigateTo(payment)
            } else {

                // The order is published before navigating so the result fragment finds it already
                // set.
                paymentViewModel.orderResult.value = item
                navigateTo(OrderResultFragment())
            }

        })

        val shopNow=binding.btnHome.resources.getString(R.string.shopNow)
        val login=binding.btnHome.resources.getString(R.string.Login)

        val isLoggedIn = requireContext()
            .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getBoolean("isLoggedIn", false)

        // The label follows the stored login flag: "shop now" when logged in, "login" otherwise.
        if (isLoggedIn) binding.btnHome.setButtonText(shopNow) else binding.btnHome.setButtonText(
            login
        )

        // The click listener gets the same flag, so its action matches the label.
        binding.btnHome.setOnClickListener(ShopButtonClickListener(isLoggedIn, this))

        binding.rvMyOrders.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyOrders.adapter = mAdapter
        mAdapter.addLoadStateListener(OrderErrorLogger)

        // The badge is recounted only when isLoading turns true, not when it returns to false.
        ordersViewModel.isLoading.observe(viewLifecycleOwner) {
            if(it)
            {
                updateCartBadge()
            }

        }


        // Suspends for as long as uiState keeps emitting; collectLatest drops an unfinished
        // submitData when new paging data arrives.
        lifecycleScope.launch {
            loadOrders()
        }

    }
    fun onRetry() {
    }

    // The progress bar is hidden on both outcomes; only the no-orders panel depends on isEmpty.
    override fun showEmpty(isEmpty: Boolean) {
        val progressBar = binding.progressBar
        progressBar.visibility = View.GONE
        if (isEmpty) {
            binding.rlNoOrders.visibility =View.VISIBLE
        } else {
            binding.rlNoOrders.visibility =View.GONE
        }
    }


    /** Pages the user's orders (MyOrdersViewModel.uiState) into the list. */
    private suspend fun loadOrders() = viewModel.uiState.collectLatest { mAdapter.submitData(it) }
}
