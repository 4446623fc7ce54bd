/*
 * Converts a Category into the string form of its id, as a single shared function object.
 */
package app.checkout.ui

import app.norvenex.android.network.models.asyncDashboard.Category

private object CategoryIdMapper : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.id.toString()
    }
}
