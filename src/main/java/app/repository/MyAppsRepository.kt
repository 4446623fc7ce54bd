package app.repository

import session.AuthSession
import network.ApiService
import base.BasePresenter

class MyAppsRepository(val api: ApiService): BasePresenter() {


	/**
	 * Returns a new map each time, so callers may change it without affecting later calls.
	 */
	fun buildHeaders(): HashMap<String, String> {
		val h = HashMap<String, String>()
		// Reads the session token at call time rather than caching it.
		h["Authorization"] = "Bearer ${AuthSession.accessToken}"
		h["key"] ="YOUR_API_KEY"
		h["Content-Type"] = "application/json"
		h["X-App-Device-Type"] = "Android"
		return h
	}
}
