/*
 * Shows the product filter screen and returns the user's selections through the activity-scoped
 * FieldListViewModel. Filter definitions come either from the fieldsLive observer or from
 * populateFilters, which converts selectedFields into a two-level TagItem tree of filters and
 * their values. When the compose view reports a change, onFiltersChanged encodes the selected
 * values as query parameters, posts them with the filter list to selectedCountry, and navigates
 * back.
 */
package app.checkout.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.filters.FilterChangeListener
import app.filters.TagItem
import app.repository.ProductListRepository
import app.norvenex.android.R
import app.norvenex.android.ui.activities.HomeActivity
import bindings.FilterBinding
import listener.AMSTitleBarListener
import app.viewmodel.FieldListViewModel
import app.viewmodel.ProductListViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class ProductFilterFragment :
    BaseFragment<FilterBinding, ProductListRepository, ProductListViewModel>(), FilterChangeListener,
    AMSTitleBarListener {
    /**
     * Scoped to the activity, so values posted here outlive this fragment being popped and can be
     * read by other fragments of the same activity.
     */
    private val filterViewModel: FieldListViewModel by activityViewModels()

    override fun onFiltersChanged(filters: List<TagItem>) {
        var tagItem = ""
        val list = ArrayList<String>()
        // builds "&filter[<id>]=<value1>,<value2>" for every filter with selected values
        for (i in filters) {
            // Only filters with a count above zero are read. For a filter with id pa_color whose
            // selected children have ids 12 and 15, list prints as [12, 15] and the replacements
            // give &filter[pa_color]=12,15.
            if (i.count > 0) {
                i.children!!.forEach { child -> if (child.selected) list.add(child.id!!) }
                if (list.isNotEmpty()) tagItem += "&filter[${i.id}]=" + list.toString().replace("[", "").replace("]", "").replace(" ", "")
                // One buffer is shared across all filters, so it is cleared after each one to keep
                // ids out of the next filter's parameter.
                list.clear()
            }
        }
        // When nothing is selected, tagItem stays empty; the full filters list is posted alongside
        // it either way.
        filterViewModel.selectedCountry.value = Pair(tagItem, filters)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onRefresh() {
    }

    override fun onLeftButtonClick(event: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(event, this)
    }

    override fun onSearchTextChanged(query: String) {
    }

    override fun onRightButtonClick(event: AMSTitleBar.RightButton) {
    }

    override fun getFragmentApplication(): Application =
        requireActivity().application

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FilterBinding {
        return FilterBinding.inflate(inflater, group, false)
    }

    override fun createPresenter(): ProductListRepository {
        return ProductListRepository(androidx.databinding.ApiServiceFactory.create(apiClient))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFilterListener(this)
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(resources.getString(R.string.filter))

        filterViewModel.fieldsLive.observe(viewLifecycleOwner) { fields ->
            val filterView = binding.composeView
            filterView.l = fields.toMutableList()
            filterView.d()
        }
    }

    fun onReady() {

    }

    override fun getViewModelClass(): Class<ProductListViewModel> =
        ProductListViewModel::class.java

    fun populateFilters() {
        val r = filterViewModel.selectedFields
        val tagFetchFilters = ArrayList<TagItem>()
        r.forEach { i ->
            val item = TagItem()
            item.id = i.id
            item.label = i.label
            val sub = ArrayList<TagItem>()
            i.values.forEach { j ->
                val subItem = TagItem()
                subItem.label = j.label
                // Value ids are term_id converted to text, which are the ids onFiltersChanged
                // later writes into the query.
                subItem.id = j.term_id.toString()
                sub.add(subItem)
            }
            item.children = sub
            tagFetchFilters.add(item)
        }
        val filterView = binding.composeView
        filterView.l = tagFetchFilters.toMutableList()
        filterView.d()
    }

}
