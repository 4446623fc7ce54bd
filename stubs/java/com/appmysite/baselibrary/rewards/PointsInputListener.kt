// Stands in for the listener of the base UI library's reward points view (not served): the
// points the user asked to redeem.
package com.appmysite.baselibrary.rewards

interface PointsInputListener {
    fun onPointsEntered(points: String)
}
