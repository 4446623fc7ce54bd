/*
 * Holds the ApiService for MyApps calls and assembles their request headers.
 */
package app.repository

import session.AuthSession
import network.ApiService
import base.BasePresenter

class MyAppsRepository(val api: ApiService): BasePresenter() {


	/**
	 * Reads AuthSession.accessToken on every call, so the headers follow the current session
	 * token.
	 */
	fun buildHeaders(): HashMap<String, String> {
		val headers = HashMap<String, String>()
		headers["Authorization"] = "Bearer ${AuthSession.accessToken}"
		headers["key"] ="YOUR_API_KEY"
		headers["Content-Type"] = "application/json"
		headers["X-App-Device-Type"] = "Android"
		return headers
	}
}
