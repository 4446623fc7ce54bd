// Stands in for the store's REST server (catalogue, accounts, cart rules, orders, content pages
// and posts, app settings and theme, crash reports) and the builder console's app list: a small
// working server on 127.0.0.1 that serves the calls of network.ApiService from the data in
// store.json beside it.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.rules.ExternalResource

/**
 * One store server with its own copy of the data. `start()` binds a free port, points the app at
 * it (system property `norvenex.baseUrl`) and returns the base URL; `close()` stops it. As a JUnit
 * rule (`@get:Rule val server = StoreServer()`) it starts before each test and stops after it.
 *
 * Every endpoint of the default data's `api_version_info` is `<base>/api/wc/<name>`, the name being
 * the key less `api_ams_wc_`; the default data itself is `<base>/api/wc/default`. The request method
 * is not checked: parameters are read from the query string, a form body or a JSON body alike.
 */
class StoreServer : ExternalResource(), Closeable {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var http: HttpServer? = null
    private lateinit var store: JsonObject
    /** The server's URL, without a trailing slash. */
    lateinit var baseUrl: String
        private set
    /** Access tokens handed out (and those of the data file): token -> user id. */
    private val tokens = HashMap<String, Int>()
    private val lock = Any()
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "store-server").apply { isDaemon = true } }

    fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        baseUrl = "http://127.0.0.1:${server.address.port}"
        // Every change the calls make stays in this parsed copy and is never written back to
        // store.json, so each start sees the file's data again, and under the JUnit rule so does
        // each test. A store server keeps what its clients change.
        store = JsonParser.parseString(dataFile().readText().replace("{{BASE}}", baseUrl)).asJsonObject
        store.getAsJsonObject("tokens").entrySet().forEach { tokens[it.key] = it.value.asInt }
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = pool
        server.start()
        http = server
        System.setProperty(BASE_URL_PROPERTY, baseUrl)
        return baseUrl
    }

    override fun close() {
        http?.stop(0)
        http = null
        pool.shutdown()
        System.clearProperty(BASE_URL_PROPERTY)
    }

    override fun before() { start() }
    override fun after() { close() }

    /** The stored user of that email (or login), as the server holds it now; for tests' checks. */
    fun user(email: String): JsonObject? = synchronized(lock) { findUser(email)?.deepCopy() }

    /** The stored orders, oldest first. */
    fun orders(): JsonArray = synchronized(lock) { list("orders").deepCopy() }

    /** Adds a console app of the admin (id 2), as store.json holds them. */
    fun addApp(id: String, name: String, product: String = "woocommerce") = synchronized(lock) {
        list("apps").add(JsonObject().apply {
            addProperty("id", id); addProperty("app_name", name); addProperty("client_id", "client-$id")
            addProperty("client_secret", "secret-$id"); addProperty("website_technology", 5)
            addProperty("owner", 2); addProperty("product", product)
        })
    }

    /** Adds a simple product: a copy of the Canvas Tote (106) under [id] and [name], priced [price]. */
    fun addProduct(id: Int, name: String, price: String) = synchronized(lock) {
        list("products").add(product(106)!!.deepCopy().apply {
            addProperty("id", id); addProperty("name", name); addProperty("sku", "P-$id")
            addProperty("price", price); addProperty("regular_price", price)
        })
    }

    /** The crash reports received (`POST <base>/api/crash_reports`), in the order they came. */
    fun crashReports(): JsonArray = synchronized(lock) { crashReports.deepCopy() }
    private val crashReports = JsonArray()

    /** The paths asked, in the order they came. */
    val paths: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    // ---- HTTP -------------------------------------------------------------------------------

    private class Fail(val status: Int, message: String, val code: String = "error") : Exception(message)

    /** One request: its path segments after the route name, its parameters and its JSON body. */
    private class Call(val method: String, val route: String, val segs: List<String>,
                       val params: Map<String, String>, val body: JsonObject, val headers: List<String>) {
        fun str(vararg names: String): String? {
            for (n in names) {
                params[n]?.let { return it }
                body.get(n)?.takeIf { it.isJsonPrimitive }?.let { return it.asString }
            }
            return null
        }
        fun int(vararg names: String) = str(*names)?.trim()?.toDoubleOrNull()?.toInt()
        fun obj(name: String): JsonObject? = body.get(name)?.takeIf { it.isJsonObject }?.asJsonObject
            ?: params[name]?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        fun arr(name: String): JsonArray? = body.get(name)?.takeIf { it.isJsonArray }?.asJsonArray
            ?: params[name]?.let { runCatching { JsonParser.parseString(it).asJsonArray }.getOrNull() }
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val text: String = try {
            val call = parse(ex)
            synchronized(lock) {
                val result = route(call)
                if (result is String) { type = "text/html; charset=utf-8"; result } else gson.toJson(result as JsonElement)
            }
        } catch (e: Exception) {
            val fail = e as? Fail ?: Fail(500, "Server error: $e")
            status = fail.status
            gson.toJson(JsonObject().apply {
                addProperty("code", if (fail.status == 401) "401" else fail.code)
                addProperty("message", fail.message)
                add("data", JsonObject().apply { addProperty("status", fail.status) })
            })
        }
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun parse(ex: HttpExchange): Call {
        val params = LinkedHashMap<String, String>()
        fun addPairs(s: String?) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = decode(it.substringBefore('=')); val v = decode(it.substringAfter('=', ""))
            params[k] = params[k]?.let { old -> "$old,$v" } ?: v
        }
        addPairs(ex.requestURI.rawQuery)
        val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        var body = JsonObject()
        if (raw.isNotBlank()) {
            val json = runCatching { JsonParser.parseString(raw) }.getOrNull()
            if (json != null && json.isJsonObject) body = json.asJsonObject else addPairs(raw)
        }
        val path = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map(::decode)
        paths.add(ex.requestURI.rawPath)
        // <base>[/<prefix>]/api/wc/<route>/... (store) or <base>[/<prefix>]/api/<route> (console)
        val api = path.indexOf("api")
        val start = if (api < 0) 0 else if (path.getOrNull(api + 1) == "wc") api + 2 else api + 1
        val route = path.getOrElse(start) { "" }
        val headers = ex.requestHeaders.values.flatten()
        return Call(ex.requestMethod, route, path.drop(start + 1), params, body, headers)
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun route(c: Call): Any = when (c.route) {
        "default" -> store.get("default_data")
        "get_settings" -> store.get("settings")
        "get_init" -> store.get("init")
        "get_async_dashboard" -> dashboard(c)
        "get_all_countries" -> store.get("countries")
        "login" -> login(c)
        "register" -> register(c)
        "verify_user" -> verifyUser(c)
        "get_auth_cookies" -> authCookies(c)
        "get_user_profile" -> profile(c)
        "delete_user" -> deleteUser(c)
        "change_password" -> changePassword(c)
        "post_send_password_reset_link" -> resetLink(c)
        "get_checkout_fields" -> store.get("checkout_fields")
        "get_shipping_methods" -> shippingMethods(c)
        "get_payment_gateways" -> paymentGateways(c)
        "create_order" -> createOrder(c)
        "get_orders" -> orders(c)
        "get_order_details" -> orderDetails(c)
        "get_coupon" -> coupon(c)
        "get_pr_settings" -> store.get("rewards")
        "get_pr_effective_discount" -> effectiveDiscount(c)
        "get_all_categories" -> categories(c)
        "get_search_products" -> products(c)
        "get_product_attributes_and_terms" -> filters(c)
        "get_product_details" -> productDetails(c)
        "get_product_reviews" -> reviews(c)
        "get_review_rating" -> rating(c)
        "post_review" -> submitReview(c)
        "get_all_blog_categories" -> terms(c)
        "get_blogs" -> posts(c, "post")
        "get_custom_posts" -> customPosts(c)
        "get_pages" -> pages(c)
        "get_page_details" -> pageDetails(c)
        "get_post_details" -> postDetails(c)
        "get_related_posts" -> relatedPosts(c)
        "get_menus" -> menus(c)
        "custom_api" -> customApi(c)
        "custom_search" -> customSearch(c)
        "apps" -> apps(c)
        "logout" -> logout(c)
        "crash_reports" -> receiveReports(c)
        "checkout" -> payPage(c)
        else -> throw Fail(404, "No route was found matching the URL and request method.", "rest_no_route")
    }

    // ---- data helpers ----------------------------------------------------------------------

    private fun list(name: String): JsonArray = store.getAsJsonArray(name)
    private fun objects(name: String): List<JsonObject> = list(name).map { it.asJsonObject }
    private fun JsonObject.s(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.i(k: String): Int = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt() ?: 0
    private fun JsonObject.d(k: String): Double = s(k)?.toDoubleOrNull() ?: 0.0
    private fun JsonObject.ints(k: String): List<Int> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
    private fun JsonObject.strs(k: String): List<String> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
    private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
    private fun money(v: Double) = String.format(java.util.Locale.US, "%.2f", v)
    private fun message(text: String, status: Int = 200) = JsonObject().apply {
        addProperty("message", text); addProperty("status", status)
    }
    private fun nextId(name: String) = (objects(name).maxOfOrNull { it.i("id") } ?: 0) + 1
    private fun idIn(v: String?) = v?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()

    /** `page` from 1, `per_page` (or `limit`), default 10. */
    private fun page(c: Call, items: List<JsonElement>): JsonArray {
        val per = (c.int("per_page", "limit") ?: 10).coerceAtLeast(1)
        val page = (c.int("page") ?: 1).coerceAtLeast(1)
        return jsonArray(items.drop((page - 1) * per).take(per))
    }

    private fun search(c: Call, items: List<JsonObject>, vararg fields: String): List<JsonObject> {
        val q = c.str("search", "s", "search_field")?.trim()?.lowercase()
        if (q.isNullOrEmpty()) return items
        return items.filter { o -> fields.any { f -> text(o.get(f)).lowercase().contains(q) } }
    }

    private fun text(e: JsonElement?): String = when {
        e == null || e.isJsonNull -> ""
        e.isJsonPrimitive -> e.asString
        e.isJsonObject -> e.asJsonObject.s("rendered") ?: ""
        else -> ""
    }

    /** The dashboard's sections, each filled from its `source`: categories, featured, on_sale or blog_categories. */
    private fun dashboard(c: Call) = jsonArray(objects("dashboard").map { d ->
        fun with(vararg p: Pair<String, String>) = Call(c.method, c.route, emptyList(), mapOf("per_page" to "20", *p), JsonObject(), c.headers)
        d.deepCopy().apply {
            remove("source")
            add("value", when (d.s("source")) {
                "categories" -> categories(with())
                "featured" -> products(with("featured" to "1"))
                "on_sale" -> products(with("on_sale" to "1"))
                else -> terms(Call(c.method, c.route, listOf("categories"), emptyMap(), JsonObject(), c.headers))
            })
        }
    })

    // ---- accounts -------------------------------------------------------------------------

    private fun findUser(login: String?): JsonObject? {
        val key = login?.trim()?.lowercase() ?: return null
        return objects("users").firstOrNull { it.s("email")?.lowercase() == key || it.s("username")?.lowercase() == key }
    }

    private fun userById(id: Int) = objects("users").firstOrNull { it.i("id") == id }

    /** The user whose token a header carries ("Bearer <token>" or the bare token), else 401. */
    private fun auth(c: Call): JsonObject {
        for (h in c.headers) for (part in h.split(' ', ',')) {
            val id = tokens[part.trim()] ?: continue
            userById(id)?.let { return it }
        }
        throw Fail(401, "Invalid or missing access token.", "rest_forbidden")
    }

    private fun issueToken(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.i("id")
        return JsonObject().apply {
            addProperty("token_type", "Bearer")
            addProperty("access_token", token)
            addProperty("user_id", user.i("id"))
            addProperty("user_email", user.s("email"))
            addProperty("user_display_name", user.s("display_name"))
        }
    }

    private fun login(c: Call): JsonObject {
        val user = findUser(c.str("username", "email", "user_login"))
        if (user == null || user.s("password").isNullOrEmpty() || user.s("password") != c.str("password"))
            throw Fail(403, "The username or password you entered is incorrect.", "invalid_credentials")
        return issueToken(user)
    }

    private fun register(c: Call): JsonObject {
        val billing = c.obj("billing")
        val email = (c.str("email", "user_email") ?: billing?.s("email"))?.trim()
        if (email.isNullOrEmpty() || !email.contains('@')) throw Fail(400, "Please provide a valid email address.", "invalid_email")
        if (findUser(email) != null) throw Fail(400, "An account is already registered with your email address.", "registration-error-email-exists")
        val user = JsonObject().apply {
            addProperty("id", nextId("users"))
            addProperty("username", c.str("username") ?: email.substringBefore('@'))
            addProperty("email", email)
            addProperty("password", c.str("password") ?: "")
            addProperty("role", "customer")
            addProperty("first_name", c.str("first_name") ?: "")
            addProperty("last_name", c.str("last_name") ?: "")
            addProperty("display_name", listOfNotNull(c.str("first_name"), c.str("last_name")).joinToString(" ").trim().ifEmpty { email.substringBefore('@') })
            add("billing", address(billing, email, c.str("phone")))
            add("shipping", address(c.obj("shipping"), null, null))
        }
        list("users").add(user)
        return issueToken(user)
    }

    private fun address(from: JsonObject?, email: String?, phone: String?) = JsonObject().apply {
        for (k in ADDRESS) addProperty(k, from?.s(k) ?: "")
        if (email != null && s("email").isNullOrEmpty()) addProperty("email", email)
        if (phone != null && s("phone").isNullOrEmpty()) addProperty("phone", phone)
    }

    private fun verifyUser(c: Call): JsonObject {
        val user = findUser(c.str("email", "username", "user_login") ?: c.segs.firstOrNull())
        return JsonObject().apply {
            addProperty("user_login", user?.s("username") ?: "")
            addProperty("user_email", user?.s("email") ?: "")
        }
    }

    private fun authCookies(c: Call): JsonObject {
        val user = auth(c)
        return JsonObject().apply {
            // This cookie differs from a WordPress login cookie. WordPress adds a site hash to the
            // name wordpress_logged_in_ and signs the value, which holds the login, an expiry, a
            // session token and an HMAC. Here the name has no hash and the value is only the login
            // and a random id.
            addProperty("cookie_name", "wordpress_logged_in")
            addProperty("cookie", "${user.s("username")}|${UUID.randomUUID()}")
            addProperty("user_id", user.i("id"))
        }
    }

    /** The profile the app reads: the stored user less its password, with its display name as `name`. */
    private fun profileOf(user: JsonObject) = user.deepCopy().apply { remove("password"); remove("role"); addProperty("name", user.s("display_name")) }

    private fun profile(c: Call): JsonObject {
        val user = auth(c)
        val billing = c.obj("billing")
        val shipping = c.obj("shipping")
        if (billing != null) user.add("billing", address(billing, null, null))
        if (shipping != null) user.add("shipping", address(shipping, null, null))
        c.str("email")?.trim()?.takeIf { it.isNotEmpty() }?.let { email ->
            val other = findUser(email)
            if (other != null && other.i("id") != user.i("id")) throw Fail(400, "This email address is already registered.", "registration-error-email-exists")
            user.addProperty("email", email)
        }
        for (k in listOf("first_name", "last_name", "display_name")) c.str(k)?.let { user.addProperty(k, it) }
        return profileOf(user)
    }

    private fun deleteUser(c: Call): JsonObject {
        val user = auth(c)
        list("users").remove(user)
        tokens.values.removeAll { it == user.i("id") }
        return profileOf(user)
    }

    private fun changePassword(c: Call): JsonObject {
        val user = auth(c)
        val old = c.str("old_password", "current_password", "password")
        val new = c.str("new_password")
        if (old != user.s("password")) throw Fail(400, "Your current password is incorrect.", "incorrect_password")
        if (new.isNullOrEmpty()) throw Fail(400, "Please enter a new password.", "empty_password")
        if (c.str("confirm_password")?.let { it != new } == true) throw Fail(400, "The passwords do not match.", "password_mismatch")
        user.addProperty("password", new)
        return message("Password changed successfully.")
    }

    private fun resetLink(c: Call): JsonObject {
        val user = findUser(c.str("email", "user_login"))
            ?: throw Fail(404, "There is no account with that username or email address.", "invalid_email")
        // This stub sends no mail. A request only adds one to the user's reset_links_sent, which
        // tests can read through user(). The store's server mails the reset link itself.
        user.addProperty("reset_links_sent", user.i("reset_links_sent") + 1)
        return message("A password reset link has been sent to ${user.s("email")}.")
    }

    // ---- console apps (admin) ------------------------------------------------------------------

    private fun apps(c: Call): JsonObject {
        val user = runCatching { auth(c) }.getOrNull()
        if (user == null || user.s("role") != "administrator") throw Fail(401, "Unauthorized")
        val mine = search(c, objects("apps").filter { it.i("owner") == user.i("id") }, "app_name", "id")
        val product = c.str("product")
        val shown = mine.filter { product.isNullOrEmpty() || it.s("product") == product }
        return JsonObject().apply {
            addProperty("code", 200)
            addProperty("message", "success")
            add("data", page(c, shown.map { it.deepCopy().apply { remove("owner"); remove("product") } }))
        }
    }

    private fun receiveReports(c: Call): JsonObject {
        val reports = c.arr("reports") ?: throw Fail(400, "No reports were sent.", "no_reports")
        crashReports.addAll(reports)
        return message("Received ${reports.size()} reports")
    }

    private fun logout(c: Call): JsonObject {
        val user = auth(c)
        tokens.values.removeAll { it == user.i("id") }
        return JsonObject()
    }

    // ---- catalogue ---------------------------------------------------------------------------

    private fun product(id: Int) = objects("products").firstOrNull { it.i("id") == id }
    private fun variation(id: Int) = objects("products").flatMap { p -> p.get("variation_items")?.asJsonArray?.map { it.asJsonObject } ?: emptyList() }
        .firstOrNull { it.i("id") == id }

    /** A product as the list and detail calls answer it (the variations go to their own call). */
    private fun shown(p: JsonObject) = p.deepCopy().apply { remove("variation_items"); remove("related_ids"); remove("total_sales") }

    private fun categories(c: Call): JsonArray {
        var cats = objects("categories")
        val parent = c.str("category", "parent")
        if (!parent.isNullOrEmpty()) cats = cats.filter { it.s("parent") == parent }
        cats = search(c, cats, "name")
        return jsonArray(cats.map { cat ->
            cat.deepCopy().apply { addProperty("count", objects("products").count { p -> p.ints("category_ids").contains(cat.i("id")) }) }
        })
    }

    private fun products(c: Call): JsonArray {
        var items = objects("products")
        // sku (with the options picked, e.g. Color=Blue): that product, or its variations that match
        c.str("sku")?.takeIf { it.isNotEmpty() }?.let { sku ->
            val p = items.firstOrNull { it.s("sku") == sku } ?: return JsonArray()
            val variations = p.get("variation_items")?.asJsonArray?.map { it.asJsonObject }
            return page(c, if (variations == null) listOf(shown(p)) else variations.filter { matches(it, c) })
        }
        if (c.str("featured") in listOf("1", "true")) items = items.filter { it.get("featured")?.asBoolean == true }
        if (c.str("on_sale") in listOf("1", "true")) items = items.filter { it.get("on_sale")?.asBoolean == true }
        c.str("stock_status")?.takeIf { it.isNotEmpty() }?.let { s -> items = items.filter { it.s("stock_status") == s } }
        c.str("category", "category_id")?.takeIf { it.isNotEmpty() }?.let { cat ->
            val ids = objects("categories").filter { it.s("id") == cat || it.s("slug") == cat }.map { it.i("id") }
            items = items.filter { p -> p.ints("category_ids").any { it in ids } }
        }
        idIn(c.str("include", "include[]")).takeIf { it.isNotEmpty() }?.let { ids -> items = items.filter { it.i("id") in ids } }
        c.str("min_price")?.toDoubleOrNull()?.let { m -> items = items.filter { it.d("price") >= m } }
        c.str("max_price")?.toDoubleOrNull()?.let { m -> items = items.filter { it.d("price") <= m } }
        // filter[pa_color]=3,7: products with any of those terms of that attribute
        for ((k, v) in c.params) if (k.startsWith("filter[") && v.isNotEmpty()) {
            val attr = k.removePrefix("filter[").removeSuffix("]")
            val labels = filterTerms(attr).filter { it.s("term_id") in v.split(',') }.map { it.s("label")!!.lowercase() }
            items = items.filter { p -> attributeOptions(p, attr).any { it.lowercase() in labels } }
        }
        items = search(c, items, "name", "sku", "short_description")
        return page(c, sort(c, items).map(::shown))
    }

    private fun sort(c: Call, items: List<JsonObject>): List<JsonObject> {
        val orderBy = c.str("orderby")?.lowercase() ?: ""
        val order = c.str("order")?.lowercase() ?: ""
        // the direction is whichever of the two says asc/desc
        val (field, dir) = if (orderBy == "asc" || orderBy == "desc") order to orderBy else orderBy to order
        val sorted = when (field) {
            "price" -> items.sortedBy { it.d("price") }
            "popularity" -> items.sortedBy { it.i("total_sales") }
            "rating" -> items.sortedBy { it.d("average_rating") }
            "title", "name" -> items.sortedBy { it.s("name") }
            "menu_order" -> items.sortedBy { it.i("menu_order") }
            "", "date", "id" -> items.sortedBy { it.s("date_created") ?: it.s("id") }
            else -> items
        }
        val descending = if (dir.isEmpty()) field in listOf("", "date", "id", "popularity", "rating") else dir == "desc"
        return if (descending) sorted.reversed() else sorted
    }

    private fun filterTerms(attr: String) = objects("attributes").firstOrNull { it.s("id") == attr }
        ?.getAsJsonArray("values")?.map { it.asJsonObject } ?: emptyList()

    private fun attributeOptions(p: JsonObject, attr: String): List<String> {
        val label = objects("attributes").firstOrNull { it.s("id") == attr }?.s("label")
        return p.get("attributes")?.asJsonArray?.map { it.asJsonObject }
            ?.filter { it.s("slug") == attr || it.s("name") == label }?.flatMap { it.strs("options") } ?: emptyList()
    }

    /** The attributes the listed products (same query, all pages) can be filtered by, with the terms they use. */
    private fun filters(c: Call): JsonArray {
        val all = Call(c.method, c.route, c.segs, c.params - setOf("page", "per_page", "limit") + ("per_page" to "1000"), c.body, c.headers)
        val listed = products(all).map { product(it.asJsonObject.i("id"))!! }
        return jsonArray(objects("attributes").mapNotNull { attr ->
            val used = listed.flatMap { attributeOptions(it, attr.s("id")!!) }.map { it.lowercase() }.toSet()
            val values = attr.getAsJsonArray("values").filter { it.asJsonObject.s("label")!!.lowercase() in used }
            if (values.isEmpty()) null else attr.deepCopy().apply { add("values", jsonArray(values)) }
        })
    }

    /** `<id>`, `<id>/variations` or `<id>/related` (the id may also come as `id`/`product_id`). */
    private fun productDetails(c: Call): JsonElement {
        val id = c.segs.firstOrNull()?.toIntOrNull() ?: c.int("id", "product_id", "include") ?: throw Fail(400, "Missing product id.")
        val p = product(id) ?: variation(id)?.let { return it } ?: throw Fail(404, "Invalid ID.", "woocommerce_rest_product_invalid_id")
        return when (c.segs.getOrNull(1)) {
            "variations" -> jsonArray((p.get("variation_items")?.asJsonArray ?: JsonArray()).filter { v -> matches(v.asJsonObject, c) })
            "related" -> page(c, p.ints("related_ids").mapNotNull { product(it) }.map(::shown))
            else -> shown(p)
        }
    }

    /** Whether a variation has the options asked (`attribute_pa_color=red`, `Color=Red`...). */
    private fun matches(v: JsonObject, c: Call): Boolean {
        val own = v.getAsJsonArray("attributes").map { it.asJsonObject }
        return c.params.all { (k, want) ->
            val name = k.lowercase().removePrefix("attribute_").removePrefix("pa_")
            val a = own.firstOrNull { it.s("name")?.lowercase() == name } ?: return@all true
            want.isEmpty() || a.s("option").equals(want, ignoreCase = true)
        }
    }

    private fun productReviews(c: Call): List<JsonObject> {
        val id = c.int("product", "product_id", "id") ?: c.segs.firstOrNull()?.toIntOrNull()
        return objects("reviews").filter { id == null || it.i("product_id") == id }.sortedByDescending { it.s("date_created") }
    }

    private fun reviews(c: Call) = page(c, productReviews(c).filter { it.s("status") != "hold" })

    private fun rating(c: Call): JsonObject {
        val list = productReviews(c).filter { it.s("status") != "hold" }
        return JsonObject().apply {
            addProperty("average_rating", money(if (list.isEmpty()) 0.0 else list.sumOf { it.i("rating") }.toDouble() / list.size))
            addProperty("rating_count", list.size)
            add("rating_split", JsonObject().apply { for (s in 1..5) addProperty("$s", list.count { it.i("rating") == s }) })
        }
    }

    private fun submitReview(c: Call): JsonObject {
        val id = c.int("product_id", "product") ?: throw Fail(400, "Missing product id.")
        product(id) ?: throw Fail(404, "Invalid product ID.", "woocommerce_rest_product_invalid_id")
        val rating = c.int("rating") ?: 0
        if (rating !in 1..5) throw Fail(400, "Rating must be between 1 and 5.")
        val review = JsonObject().apply {
            addProperty("id", nextId("reviews"))
            addProperty("product_id", id)
            addProperty("reviewer", c.str("reviewer", "name") ?: "")
            addProperty("reviewer_email", c.str("reviewer_email", "email") ?: "")
            addProperty("review", c.str("review", "comment") ?: "")
            addProperty("rating", rating)
            addProperty("date_created", java.time.LocalDateTime.now().withNano(0).toString())
            addProperty("verified", false)
            addProperty("status", "approved")
        }
        list("reviews").add(review)
        return review
    }

    // ---- cart rules, checkout, orders -----------------------------------------------------------

    private fun coupon(c: Call): JsonArray {
        val code = (c.segs.firstOrNull() ?: c.str("code"))?.lowercase()
        val found = objects("coupons").filter { it.s("code")?.lowercase() == code }
        if (found.isEmpty()) throw Fail(404, "Coupon \"$code\" does not exist!", "invalid_coupon")
        // rule lists left out of the data are empty, flags false
        return jsonArray(found.map { cp -> cp.deepCopy().apply {
            for (k in COUPON_LISTS) if (!has(k)) add(k, JsonArray())
            for (k in listOf("individual_use", "exclude_sale_items")) if (!has(k)) addProperty(k, false)
            for (k in listOf("usage_count", "usage_limit", "usage_limit_per_user")) if (!has(k)) addProperty(k, 0)
        } })
    }

    /** The zone's methods for the address sent (country, then state if the zone names states). */
    private fun shippingMethods(c: Call): JsonArray {
        val ship = c.obj("shipping") ?: c.obj("billing") ?: c.body
        val country = c.str("country") ?: ship.s("country") ?: ""
        val state = c.str("state") ?: ship.s("state") ?: ""
        // Zones here match only on country and then state, and an address that no zone covers gets
        // an empty list. WooCommerce also matches postcodes, and it falls back to its zone for
        // locations not covered by other zones.
        val zone = objects("shipping_zones").firstOrNull { z ->
            z.strs("countries").contains(country) && (z.strs("states").isEmpty() || z.strs("states").contains(state))
        } ?: return JsonArray()
        return zone.getAsJsonArray("methods").deepCopy()
    }

    /** Enabled gateways; one limited to some shipping methods shows only for those. */
    private fun paymentGateways(c: Call): JsonArray {
        val method = c.str("shipping_method")?.substringBefore(':') ?: ""
        return jsonArray(objects("payment_gateways").filter { g ->
            g.get("enabled")?.asBoolean == true && (g.strs("enable_for_methods").isEmpty() || method in g.strs("enable_for_methods"))
        }.map { it.deepCopy().apply { remove("enable_for_methods"); remove("offline") } })
    }

    private fun createOrder(c: Call): JsonObject {
        val user = auth(c)
        val items = c.arr("line_items")?.map { it.asJsonObject } ?: emptyList()
        if (items.isEmpty()) throw Fail(400, "The order has no items.", "empty_cart")
        val lines = items.mapIndexed { n, item ->
            val pid = item.i("product_id")
            val p = product(pid) ?: throw Fail(400, "Product $pid does not exist.", "invalid_product")
            val v = item.i("variation_id").takeIf { it > 0 }?.let { vid ->
                p.get("variation_items")?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it.i("id") == vid }
                    ?: throw Fail(400, "Variation $vid does not exist.", "invalid_product")
            }
            val sold = v ?: p
            if (sold.s("stock_status") == "outofstock") throw Fail(400, "${p.s("name")} is out of stock.", "out_of_stock")
            if (p.s("type") == "external") throw Fail(400, "${p.s("name")} is sold on another site.", "external_product")
            val qty = item.i("quantity").coerceAtLeast(1)
            JsonObject().apply {
                addProperty("id", n + 1); addProperty("name", p.s("name")); addProperty("product_id", pid)
                addProperty("variation_id", v?.i("id") ?: 0); addProperty("quantity", qty)
                addProperty("price", sold.d("price")); addProperty("subtotal", money(sold.d("price") * qty))
                addProperty("on_sale", sold.get("on_sale")?.asBoolean == true)
                add("category_ids", p.get("category_ids")); add("image", p.get("images")?.asJsonArray?.firstOrNull() ?: JsonNull.INSTANCE)
            }
        }
        val subtotal = lines.sumOf { it.d("subtotal") }
        val billing = address(c.obj("billing") ?: user.getAsJsonObject("billing"), user.s("email"), null)
        val couponLines = JsonArray()
        var discount = 0.0
        for (code in c.arr("coupon_lines")?.mapNotNull { it.asJsonObject.s("code") } ?: emptyList()) {
            val coupon = coupon(Call("", "", listOf(code), emptyMap(), JsonObject(), emptyList()))[0].asJsonObject
            val d = couponDiscount(coupon, lines, subtotal - discount, user, billing.s("email") ?: "")
            discount += d
            couponLines.add(JsonObject().apply { addProperty("code", coupon.s("code")); addProperty("discount", money(d)) })
        }
        val shippingLines = JsonArray()
        var shipping = 0.0
        c.arr("shipping_lines")?.forEach { e ->
            val l = e.asJsonObject
            val known = objects("shipping_zones").flatMap { z -> z.getAsJsonArray("methods").map { it.asJsonObject } }
                .firstOrNull { it.s("method_id") == l.s("method_id") && (l.s("instance_id").isNullOrEmpty() || it.s("id") == l.s("instance_id")) }
            val cost = known?.d("cost") ?: l.d("total")
            shipping += cost
            shippingLines.add(JsonObject().apply {
                addProperty("method_id", l.s("method_id")); addProperty("method_title", known?.s("title") ?: l.s("method_title")); addProperty("total", money(cost))
            })
        }
        // points redeemed (deducted from the balance) and fee lines (negative: discounts)
        val points = (c.int("points_redeemed") ?: 0).coerceIn(0, user.i("ams_rewards_points_balance"))
        val fees = c.arr("fee_lines")?.sumOf { it.asJsonObject.d("total") } ?: 0.0
        val pointsDiscount = minOf(points * pointValue(), subtotal - discount) - fees
        val gatewayId = c.str("payment_method") ?: ""
        // an order with nothing to pay needs no gateway
        val free = gatewayId.isEmpty() && subtotal - discount - pointsDiscount + shipping <= 0.0
        val gateway = objects("payment_gateways").firstOrNull { it.s("id") == gatewayId }
            ?: if (free) null else throw Fail(400, "Invalid payment method.", "invalid_payment_method")
        val offline = free || gateway?.get("offline")?.asBoolean == true
        val id = nextId("orders")
        val key = "wc_order_" + UUID.randomUUID().toString().take(8)
        val order = JsonObject().apply {
            addProperty("id", id); addProperty("number", "$id"); addProperty("order_key", key)
            addProperty("customer_id", user.i("id"))
            addProperty("status", if (offline) "processing" else "pending")
            addProperty("currency", objects("settings").firstOrNull { it.s("id") == "woocommerce_currency" }?.s("value") ?: "USD")
            addProperty("date_created", java.time.LocalDateTime.now().withNano(0).toString())
            addProperty("subtotal", money(subtotal)); addProperty("discount_total", money(discount + pointsDiscount))
            addProperty("shipping_total", money(shipping)); addProperty("total", money((subtotal - discount - pointsDiscount).coerceAtLeast(0.0) + shipping))
            addProperty("payment_method", gatewayId); addProperty("payment_method_title", gateway?.s("title") ?: "")
            addProperty("set_paid", false); addProperty("needs_payment", !offline)
            add("billing", billing); add("shipping", address(c.obj("shipping") ?: user.getAsJsonObject("shipping"), null, null))
            add("line_items", jsonArray(lines.map { l -> l.deepCopy().apply { remove("category_ids"); remove("on_sale") } }))
            add("shipping_lines", shippingLines); add("coupon_lines", couponLines)
            addProperty("customer_note", c.str("customer_note") ?: "")
            add("meta_data", c.arr("meta_data") ?: JsonArray())
            val pay = "$baseUrl/checkout/order-pay/$id?pay_for_order=true&key=$key"
            addProperty("payment_url", if (offline) "" else pay)
            addProperty("order_checkout_payment_url", if (offline) "" else pay)
        }
        list("orders").add(order)
        couponLines.forEach { l ->
            val coupon = objects("coupons").first { it.s("code") == l.asJsonObject.s("code") }
            coupon.addProperty("usage_count", coupon.i("usage_count") + 1)
            if (!coupon.has("used_by")) coupon.add("used_by", JsonArray())
            coupon.getAsJsonArray("used_by").add(user.s("id"))
        }
        if (points > 0) user.addProperty("ams_rewards_points_balance", user.i("ams_rewards_points_balance") - points)
        return order
    }

    /** What a coupon takes off these lines, after the store's rules (400 when it cannot apply). */
    private fun couponDiscount(cp: JsonObject, lines: List<JsonObject>, total: Double, user: JsonObject, email: String): Double {
        val code = cp.s("code")
        fun no(why: String): Nothing = throw Fail(400, "Coupon \"$code\" $why", "invalid_coupon")
        // This stub checks no expiry date and does not enforce individual_use, although it fills
        // that flag in. WooCommerce refuses an expired coupon and will not combine an
        // individual-use coupon with other coupons.
        if (cp.i("usage_limit") in 1..cp.i("usage_count")) no("has reached its usage limit.")
        if (cp.i("usage_limit_per_user") > 0 && cp.strs("used_by").count { it == user.s("id") } >= cp.i("usage_limit_per_user"))
            no("has reached its usage limit for you.")
        val min = cp.d("minimum_amount"); val max = cp.d("maximum_amount")
        if (min > 0 && total < min) no("needs a minimum spend of ${money(min)}.")
        if (max > 0 && total > max) no("allows a maximum spend of ${money(max)}.")
        val rules = cp.strs("email_restrictions")
        if (rules.isNotEmpty() && rules.none { r -> Regex(r.split("*").joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE).matches(email) })
            no("is not valid for your email address.")
        val eligible = lines.filter { l ->
            val cats = l.ints("category_ids")
            !(cp.get("exclude_sale_items")?.asBoolean == true && l.get("on_sale")?.asBoolean == true) &&
                (cp.ints("product_categories").isEmpty() || cats.any { it in cp.ints("product_categories") }) &&
                cats.none { it in cp.ints("excluded_product_categories") } &&
                (cp.ints("product_ids").isEmpty() || l.i("product_id") in cp.ints("product_ids")) &&
                l.i("product_id") !in cp.ints("excluded_product_ids")
        }
        if (eligible.isEmpty()) no("does not apply to the items in the cart.")
        val amount = cp.d("amount")
        return when (cp.s("discount_type")) {
            "percent" -> eligible.sumOf { it.d("subtotal") } * amount / 100
            "fixed_product" -> eligible.sumOf { minOf(amount * it.i("quantity"), it.d("subtotal")) }
            else -> minOf(amount, total)
        }
    }

    private fun orders(c: Call): JsonArray {
        val user = auth(c)
        val mine = objects("orders").filter { it.i("customer_id") == user.i("id") }
            .filter { c.str("status").isNullOrEmpty() || it.s("status") == c.str("status") }.reversed()
        return page(c, mine)
    }

    private fun orderDetails(c: Call): JsonElement {
        val id = c.int("order_id", "id") ?: c.segs.firstOrNull()?.toIntOrNull()
        val key = c.str("order_key", "key")
        return objects("orders").firstOrNull { it.i("id") == id || key != null && it.s("order_key") == key }
            ?: throw Fail(404, "Invalid order ID.", "woocommerce_rest_shop_order_invalid_id")
    }

    /** What one point is worth, from the ratio "<points>:<amount>". */
    private fun pointValue(): Double {
        val ratio = store.getAsJsonObject("rewards").s("wc_points_rewards_redeem_points_ratio")?.split(':') ?: return 0.0
        return (ratio.getOrNull(1)?.toDoubleOrNull() ?: 0.0) / (ratio[0].toDoubleOrNull()?.takeIf { it > 0 } ?: return 0.0)
    }

    /** The discount the points give on the lines: at most the user's balance, the cart and the store's maximum. */
    private fun effectiveDiscount(c: Call): JsonArray {
        val user = c.int("user_id")?.let(::userById) ?: auth(c)
        val asked = c.int("points") ?: 0
        val held = user.i("ams_rewards_points_balance")
        if (asked <= 0) throw Fail(400, "Please enter your reward points.", "invalid_points")
        if (asked > held) throw Fail(400, "You have only $held points.", "insufficient_points")
        val cart = (c.arr("line_items") ?: JsonArray()).sumOf { e ->
            val l = e.asJsonObject
            (product(l.i("product_id")) ?: variation(l.i("product_id")))?.d("price")?.times(l.i("quantity").coerceAtLeast(1)) ?: 0.0
        }
        val r = store.getAsJsonObject("rewards")
        val max = r.d("wc_points_rewards_cart_max_discount").takeIf { it > 0 } ?: Double.MAX_VALUE
        val value = minOf(asked * pointValue(), cart, max)
        if (value < r.d("wc_points_rewards_cart_min_discount")) throw Fail(400, "The discount is below the store's minimum.", "below_minimum")
        val used = if (pointValue() > 0) Math.ceil(value / pointValue() - 1e-9).toInt() else 0
        return jsonArray(listOf(JsonObject().apply {
            addProperty("effective_discount_value", Math.round(value * 100) / 100.0)
            addProperty("points", used)
        }))
    }

    // ---- content -------------------------------------------------------------------------------

    /** The terms of `<rest base>` (categories when none; tags, a custom taxonomy, or `menus`), with their post counts. */
    private fun terms(c: Call): JsonArray {
        val base = c.segs.firstOrNull() ?: "categories"
        if (base == "menus") return jsonArray(objects("menus").map { m -> JsonObject().apply {
            addProperty("id", m.i("id")); addProperty("term_id", m.i("id")); addProperty("name", m.s("name"))
            addProperty("parent", 0); addProperty("count", m.getAsJsonArray("items").size()); addProperty("taxonomy", "menus")
        } })
        val taxonomy = taxonomyOf(base)
        var list = objects("terms").filter { it.s("taxonomy") == taxonomy }
        c.str("parent")?.toIntOrNull()?.let { p -> list = list.filter { it.i("parent") == p } }
        list = search(c, list, "name")
        val shown = list.map { t -> t.deepCopy().apply {
            addProperty("term_id", t.i("id"))
            addProperty("count", objects("posts").count { p -> p.ints("terms").contains(t.i("id")) })
        } }
        return if (c.int("per_page") == null) jsonArray(shown) else page(c, shown)
    }

    private fun term(id: Int) = objects("terms").firstOrNull { it.i("id") == id }

    /** A post as WordPress answers it with `_embed`: author and terms (grouped by taxonomy) embedded. */
    private fun embedded(p: JsonObject): JsonObject = p.deepCopy().apply {
        remove("terms"); remove("author_name")
        val terms = p.ints("terms").mapNotNull(::term)
        for (tax in terms.map { it.s("taxonomy")!! }.distinct()) {
            val key = when (tax) { "category" -> "categories"; "post_tag" -> "tags"; else -> tax }
            add(key, jsonArray(terms.filter { it.s("taxonomy") == tax }.map { JsonParser.parseString(it.s("id")) }))
        }
        // WordPress names the terms entry wp:term and also embeds wp:featuredmedia. This stub
        // writes wp_term instead and embeds only the terms and an author that carries just an id
        // and a name.
        add("_embedded", JsonObject().apply {
            add("author", jsonArray(listOf(JsonObject().apply { addProperty("id", p.i("author")); addProperty("name", p.s("author_name")) })))
            add("wp_term", jsonArray(terms.groupBy { it.s("taxonomy") }.values.map { jsonArray(it) }))
        })
    }

    private fun posts(c: Call, type: String, filter: Map<String, String> = c.params): JsonArray {
        var list = objects("posts").filter { it.s("type") == type }
        for ((k, v) in filter) {
            val tax = taxonomyOf(k)
            if (objects("terms").none { it.s("taxonomy") == tax } || v.isEmpty()) continue
            val ids = idIn(v)
            list = list.filter { p -> p.ints("terms").any { it in ids } }
        }
        idIn(c.str("include", "include[]")).takeIf { it.isNotEmpty() }?.let { ids -> list = list.filter { it.i("id") in ids } }
        idIn(c.str("exclude", "exclude[]")).takeIf { it.isNotEmpty() }?.let { ids -> list = list.filter { it.i("id") !in ids } }
        if (c.str("sticky") == "true") list = list.filter { it.get("sticky")?.asBoolean == true }
        list = search(c, list, "title", "content")
        val ordered = list.sortedByDescending { it.s("date") }.let { if (c.str("order") == "asc") it.reversed() else it }
        return page(c, ordered.map(::embedded))
    }

    private fun taxonomyOf(base: String) = when (base) { "categories" -> "category"; "tags" -> "post_tag"; else -> base }
    private fun rendered(text: String?) = JsonObject().apply { addProperty("rendered", text ?: "") }

    /**
     * No segment: the custom post types; `<type>`: its posts (filtered by `<taxonomy>=<term id>`);
     * `<rest base>/<id>`: a list, of the posts with that term (tags, categories, a custom taxonomy),
     * of the menu's items (`menus`) or of that one post (a post type).
     */
    private fun customPosts(c: Call): JsonElement {
        val base = c.segs.firstOrNull() ?: return store.get("post_types")
        val id = c.segs.getOrNull(1)?.toIntOrNull() ?: return posts(c, base)
        if (base == "menus") return page(c, (menus(Call(c.method, c.route, listOf("$id"), emptyMap(), JsonObject(), c.headers)) as JsonObject)
            .getAsJsonArray("items").map { e -> val m = e.asJsonObject; JsonObject().apply {
                addProperty("id", m.i("id")); add("title", rendered(m.s("title"))); addProperty("link", m.s("url")); addProperty("parent", 0)
            } })
        if (objects("terms").any { it.s("taxonomy") == taxonomyOf(base) })
            return page(c, objects("posts").filter { it.ints("terms").contains(id) }.sortedByDescending { it.s("date") }.map(::embedded))
        val post = objects("posts").firstOrNull { it.i("id") == id && it.s("type") == base } ?: throw Fail(404, "Invalid post ID.", "rest_post_invalid_id")
        return jsonArray(listOf(embedded(post)))
    }

    private fun pages(c: Call): JsonArray {
        var list = objects("pages")
        c.str("parent")?.toIntOrNull()?.let { p -> list = list.filter { it.i("parent") == p } }
        return page(c, search(c, list, "title", "content").sortedBy { it.i("menu_order") })
    }

    private fun pageDetails(c: Call): JsonArray {
        val id = c.int("page_id", "include[]", "include", "id") ?: c.segs.firstOrNull()?.toIntOrNull()
        val title = c.str("page_title")?.lowercase()
        val found = objects("pages").filter { it.i("id") == id || title != null && text(it.get("title")).lowercase() == title }
        if (found.isEmpty()) throw Fail(404, "Invalid page ID.", "rest_post_invalid_id")
        return jsonArray(found)
    }

    private fun postDetails(c: Call): JsonArray {
        val id = c.int("post_id", "id", "include[]", "include") ?: c.segs.firstOrNull()?.toIntOrNull()
        val post = objects("posts").firstOrNull { it.i("id") == id } ?: throw Fail(404, "Invalid post ID.", "rest_post_invalid_id")
        return jsonArray(listOf(embedded(post)))
    }

    /** Posts sharing a category with the post named (`post_id`/`exclude`), newest first. */
    private fun relatedPosts(c: Call): JsonArray {
        val id = c.int("post_id", "exclude", "id") ?: c.segs.firstOrNull()?.toIntOrNull()
        val post = objects("posts").firstOrNull { it.i("id") == id } ?: throw Fail(404, "Invalid post ID.", "rest_post_invalid_id")
        val cats = post.ints("terms").filter { term(it)?.s("taxonomy") == "category" }
        val related = objects("posts").filter { it.i("id") != id && it.s("type") == post.s("type") && it.ints("terms").any { t -> t in cats } }
        return page(c, related.sortedByDescending { it.s("date") }.map(::embedded))
    }

    /** The menu of that id (segment, `menu_id` or `id`); without one, the store's first (primary) menu. */
    private fun menus(c: Call): JsonElement {
        val id = c.segs.firstOrNull()?.toIntOrNull() ?: c.int("menu_id", "id") ?: return list("menus")[0]
        return objects("menus").firstOrNull { it.i("id") == id } ?: throw Fail(404, "Invalid menu ID.")
    }

    /**
     * `<page id or slug>`: that page as a web view shows it (url, title, content); `<rest base>/<id>`:
     * one item in detail (a post of a post type, a term of a taxonomy, or a menu of `menus`).
     */
    private fun customApi(c: Call): JsonObject {
        val key = c.segs.firstOrNull() ?: c.str("id", "slug")
        val id = c.segs.getOrNull(1)?.toIntOrNull()
        if (id == null) {
            val page = objects("pages").firstOrNull { it.s("id") == key || it.s("slug") == key } ?: throw Fail(404, "Invalid page.")
            return JsonObject().apply {
                addProperty("url", page.s("link")); addProperty("title", text(page.get("title"))); addProperty("content", text(page.get("content")))
            }
        }
        if (key == "menus") return (menus(Call(c.method, c.route, listOf("$id"), emptyMap(), JsonObject(), c.headers)) as JsonObject)
            .deepCopy().apply { add("title", rendered(s("name"))) }
        objects("posts").firstOrNull { it.i("id") == id && it.s("type") == key }?.let { return embedded(it) }
        val term = objects("terms").firstOrNull { it.i("id") == id && it.s("taxonomy") == taxonomyOf(key!!) } ?: throw Fail(404, "Invalid ID.")
        return term.deepCopy().apply {
            add("title", rendered(term.s("name")))
            add("content", rendered(term.s("description")))
        }
    }

    /** Products, posts and pages whose title or text holds the search words. */
    private fun customSearch(c: Call): JsonArray {
        if (c.str("search", "s").isNullOrBlank()) return JsonArray()
        val found = search(c, objects("products"), "name", "short_description").map { p -> shown(p).apply { addProperty("search_type", "product") } } +
            search(c, objects("posts"), "title", "content").map { p -> embedded(p).apply { addProperty("search_type", p.s("type")) } } +
            search(c, objects("pages"), "title", "content").map { p -> p.deepCopy().apply { addProperty("search_type", "page") } }
        // type: only results of that kind (product, post, page...)
        return page(c, found.filter { c.str("type").isNullOrEmpty() || it.s("search_type") == c.str("type") })
    }

    /** The online gateway's payment page; the stand-in takes no money: an order stays unpaid. */
    private fun payPage(c: Call): String {
        val id = c.segs.getOrNull(1)?.toIntOrNull()
        val order = objects("orders").firstOrNull { it.i("id") == id && it.s("order_key") == c.str("key") }
            ?: throw Fail(404, "Invalid order.")
        return "<html><body><h1>Pay for order #${order.i("id")}</h1><p>Total: ${order.s("currency")} ${order.s("total")}</p>" +
            "<p>Status: ${order.s("status")}</p></body></html>"
    }

    companion object {
        const val BASE_URL_PROPERTY = "norvenex.baseUrl"
        private val COUPON_LISTS = listOf("product_ids", "excluded_product_ids", "product_categories",
            "excluded_product_categories", "used_by", "email_restrictions")
        private val ADDRESS = listOf("first_name", "last_name", "company", "address_1", "address_2", "city",
            "state", "postcode", "country", "email", "phone")

        private fun dataFile(): File {
            val rel = "stubs/server/store.json"
            return listOfNotNull(System.getProperty("basedir"), System.getProperty("user.dir"))
                .map { File(it, rel) }.firstOrNull { it.isFile } ?: File(rel)
        }
    }
}
