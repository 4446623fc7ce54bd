package app.norvenex.android.network.models.customApi.webview

/** A page of a custom API to be shown in a web view. */
data class CustomApiWebview(val url: String? = null, val title: String? = null, val content: String? = null)
