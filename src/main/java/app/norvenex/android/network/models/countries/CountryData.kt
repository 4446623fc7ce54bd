package app.norvenex.android.network.models.countries

/** The store's countries, each with its states. */
class CountryData : ArrayList<CountryDataItem>()

/**
 * A country; code and name default to empty, states to an empty list.
 */
data class CountryDataItem(
    val code: String = "",
    val name: String = "",
    val states: ArrayList<State> = ArrayList()
)

/**
 * A state of a country; both fields default to empty text.
 */
data class State(val code: String = "", val name: String = "")
