package app.norvenex.android.network.models.variations

import app.norvenex.android.network.models.asyncDashboard.Value

/** The variations of a variable product, each a product of its own. */
class VariationsData : ArrayList<Value>()
