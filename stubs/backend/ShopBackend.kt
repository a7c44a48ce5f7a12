// Stand-in for the shop server that the app's Retrofit services call (it cannot be had): a small
// in-memory server on this machine, on the port of base_url in assets/koin.properties. Users and
// tokens, SMS codes, addresses with one default, a cart, orders moving through their states,
// collections and comments are real state; the catalogue (categories, products, comments, areas) is
// the data in catalogue.json beside this file. Every reply is the envelope {code, message, data} with
// HTTP 200; a call that needs a user answers code 401 without a valid token.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.random.Random

object ShopBackend {
    class User(val uid: String, var phone: String?, var nickName: String, var email: String? = null, var password: String? = null)
    class Address(
        val id: String, var realName: String?, var phone: String?, var province: String?, var city: String?,
        var cityId: String?, var district: String?, var detail: String?, var isDefault: Boolean
    )
    class Product(val id: String, val cid: String, val storeName: String, val price: String, val sales: Int)
    class Comment(val productId: String, val nickname: String, val comment: String, val score: Int)
    class Area(val areaId: String, val areaName: String, val cities: List<Area>?)
    class Catalogue(val categories: List<Map<String, String>>, val products: List<Product>, val comments: List<Comment>, val areas: List<Area>)
    class Line(val productId: String, var cartNum: Int)
    class Order(
        val id: Int, val orderId: String, val uid: String, val lines: List<Line>, var addressId: String?,
        var paid: Boolean = false, var status: Int = 0, var refundStatus: Int = 0, var deleted: Boolean = false
    )

    private class Reply(val code: Int, val message: String?, val data: Any?)
    private class Failure(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val catalogue: Catalogue = ShopBackend::class.java.getResourceAsStream("/backend/catalogue.json")!!
        .reader(Charsets.UTF_8).use { gson.fromJson(it, Catalogue::class.java) }

    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, String>()
    val smsCodes = mutableMapOf<String, String>()
    val addresses = mutableMapOf<String, MutableList<Address>>()
    val carts = mutableMapOf<String, MutableList<Line>>()
    val preOrders = mutableMapOf<String, Pair<String, List<Line>>>()
    val orders = mutableListOf<Order>()
    val collections = mutableMapOf<String, MutableSet<String>>()
    private var nextId = 1
    private var server: HttpServer? = null

    /** Starts the server on 127.0.0.1:port with empty state; a running one is stopped first. */
    fun start(port: Int) {
        stop()
        users.clear()
        tokens.clear()
        smsCodes.clear()
        addresses.clear()
        carts.clear()
        preOrders.clear()
        orders.clear()
        collections.clear()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The shop ships a paid order: it moves from "to ship" to "to receive". */
    @Synchronized
    fun ship(orderNo: String) {
        orders.first { it.orderId == orderNo && it.paid }.status = 1
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val query = parse(exchange.requestURI.rawQuery)
            val text = exchange.requestBody.reader(Charsets.UTF_8).readText()
            val body = if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
            val user = exchange.requestHeaders.getFirst("Authorization")?.let { tokens[it] }?.let { uid -> users.firstOrNull { it.uid == uid } }
            Reply(200, "success", route(exchange.requestMethod, exchange.requestURI.path, query, body, user))
        } catch (failure: Failure) {
            Reply(failure.code, failure.message, null)
        }
        val bytes = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(query: String?): Map<String, String> = query.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun fail(message: String): Nothing = throw Failure(500, message)

    private fun need(user: User?): User = user ?: throw Failure(401, "请先登录")

    private fun route(method: String, path: String, query: Map<String, String>, body: JsonObject, user: User?): Any? {
        val tail = path.substringAfterLast('/')
        return when {
            method == "POST" && path == "/api/app/sendCode" -> sendCode(query["phone"])
            method == "POST" && path == "/api/app/login/mobile" -> phoneLogin(body)
            method == "POST" && path == "/api/app/register" -> register(body)
            method == "POST" && path == "/api/app/password/reset" -> resetPassword(body)
            method == "POST" && path == "/api/app/login/third" -> thirdLogin(body)
            method == "POST" && path == "/api/app/logout" -> need(user).let { u -> tokens.values.removeAll { it == u.uid }; "退出成功" }
            method == "POST" && path == "/api/app/user/cancel" -> cancelAccount(need(user))
            method == "GET" && path == "/api/app/index" -> mapOf(
                "titles" to catalogue.categories.map { it["name"] },
                "banners" to catalogue.products.take(3).map { it.storeName }
            )
            method == "GET" && path == "/api/app/product/hot" -> page(catalogue.products.sortedByDescending { it.sales }.map(::shop), query)
            method == "GET" && path == "/api/app/products" -> page(
                catalogue.products.filter { query["cid"].isNullOrEmpty() || it.cid == query["cid"] }.map(::shop), query
            )
            method == "GET" && path == "/api/app/category" -> mapOf("list" to catalogue.categories)
            method == "GET" && path.startsWith("/api/app/product/detail/") -> mapOf(
                "productInfo" to shop(product(tail)),
                "userCollect" to (user != null && collections[user.uid].orEmpty().contains(tail))
            )
            method == "GET" && path.startsWith("/api/app/reply/list/") ->
                mapOf("totalPage" to 1, "list" to catalogue.comments.filter { it.productId == product(tail).id })
            method == "GET" && path.startsWith("/api/app/reply/product/") -> catalogue.comments.filter { it.productId == product(tail).id }
                .let { mapOf("sumCount" to it.size, "productReply" to it.firstOrNull()) }
            method == "POST" && path == "/api/app/collect/add" -> {
                collections.getOrPut(need(user).uid) { mutableSetOf() }.add(product(body.text("id")).id); "收藏成功"
            }
            method == "POST" && path == "/api/app/collect/cancel" -> {
                collections[need(user).uid]?.remove(body.text("productId")); "取消收藏成功"
            }
            method == "POST" && path == "/api/app/cart/save" -> addCart(need(user), body)
            method == "GET" && path == "/api/app/cart/count" -> carts[need(user).uid].orEmpty()
                .let { cart -> mapOf("count" to if (query["type"] == "sum") cart.sumOf { it.cartNum } else cart.size) }
            method == "GET" && path == "/api/app/address/default" -> defaultAddress(need(user).uid)
            method == "GET" && path == "/api/app/address/list" -> page(addresses[need(user).uid].orEmpty(), query)
            method == "GET" && path == "/api/app/address/list/tree" -> catalogue.areas
            method == "GET" && path.startsWith("/api/app/address/detail/") -> address(need(user), tail)
            method == "POST" && path == "/api/app/address/edit" -> saveAddress(need(user), body)
            method == "POST" && path == "/api/app/address/del" -> deleteAddress(need(user), body.text("id"))
            method == "POST" && path == "/api/app/address/default/set" -> address(need(user), body.text("id")).also { setDefault(user!!, it) }
            method == "POST" && path == "/api/app/order/pre/order" -> preOrder(need(user), body)
            method == "POST" && path == "/api/app/order/create" -> createOrder(need(user), body)
            method == "GET" && path == "/api/app/order/list" -> orderList(need(user), query)
            method == "POST" && path == "/api/app/order/updateAddress" ->
                order(need(user), body.text("orderId")).apply { addressId = address(user!!, body.text("addressId")).id }.let { true }
            method == "POST" && path == "/api/app/order/refund" -> order(need(user), body.text("uni")).let {
                if (!it.paid) fail("订单未支付")
                it.refundStatus = 1
                true
            }
            method == "POST" && path == "/api/app/order/take" -> order(need(user), query["id"]?.toIntOrNull()).let {
                if (it.status != 1) fail("订单未发货")
                it.status = 2
                true
            }
            method == "POST" && path == "/api/app/order/cancel" -> order(need(user), query["id"]?.toIntOrNull()).let {
                if (it.paid) fail("订单已支付")
                it.deleted = true
                true
            }
            method == "POST" && path == "/api/app/order/del" -> order(need(user), query["id"]?.toIntOrNull()).let { it.deleted = true; true }
            method == "POST" && path == "/api/app/pay/payment" -> pay(need(user), body)
            else -> throw Failure(404, "接口不存在")
        }
    }

    private fun sendCode(phone: String?): String {
        if (phone.isNullOrEmpty()) fail("请输入手机号")
        val code = Random.nextInt(100000, 1000000).toString()
        smsCodes[phone] = code
        println("[backend] SMS code for $phone: $code")
        return "发送成功"
    }

    private fun checkCode(key: String?, code: String?) {
        if (key == null || code.isNullOrEmpty() || smsCodes[key] != code) fail("验证码错误")
        smsCodes.remove(key)
    }

    private fun newUser(phone: String?, name: String): User =
        User((nextId++).toString(), phone, name).also { users.add(it) }

    private fun userInfo(user: User): Map<String, String?> {
        val token = "token-" + user.uid + "-" + Random.nextLong(1_000_000_000L)
        tokens[token] = user.uid
        return mapOf("uid" to user.uid, "nickName" to user.nickName, "phone" to user.phone, "token" to token)
    }

    private fun phoneLogin(body: JsonObject): Map<String, String?> {
        val phone = body.text("phone")
        checkCode(phone, body.text("captcha"))
        return userInfo(users.firstOrNull { it.phone == phone } ?: newUser(phone, "用户" + phone!!.takeLast(4)))
    }

    private fun register(body: JsonObject): Map<String, Any> {
        val email = body.text("email")
        val password = body.text("password")
        if (email.isNullOrEmpty() || !email.contains('@')) fail("邮箱格式不正确")
        if (password.isNullOrEmpty() || password != body.text("confirm_password")) fail("两次密码不一致")
        if (users.any { it.email == email }) fail("邮箱已注册")
        val user = newUser(null, email.substringBefore('@')).apply { this.email = email; this.password = password }
        return mapOf("userinfo" to userInfo(user))
    }

    private fun resetPassword(body: JsonObject): String {
        val user = users.firstOrNull { it.email != null && it.email == body.text("email") } ?: fail("账号不存在")
        val password = body.text("newpassword")
        if (password.isNullOrEmpty() || password != body.text("newconfirm")) fail("两次密码不一致")
        checkCode(user.email, body.text("captcha"))
        user.password = password
        return "修改成功"
    }

    private fun thirdLogin(body: JsonObject): Map<String, Any> {
        val platform = body.text("platform")
        val accessToken = body.text("access_token")
        if (platform.isNullOrEmpty() || accessToken.isNullOrEmpty()) fail("授权失败")
        val key = "$platform:$accessToken"
        val user = users.firstOrNull { it.email == key } ?: newUser(null, platform + "用户").apply { email = key }
        return mapOf("userinfo" to userInfo(user))
    }

    private fun cancelAccount(user: User): String {
        users.remove(user)
        tokens.values.removeAll { it == user.uid }
        return "注销成功"
    }

    private fun product(id: String?): Product = catalogue.products.firstOrNull { it.id == id } ?: fail("商品不存在")

    private fun shop(product: Product) = mapOf("id" to product.id, "storeName" to product.storeName, "price" to product.price)

    private fun page(list: List<Any>, query: Map<String, String>): Map<String, Any> {
        val limit = query["limit"]?.toIntOrNull() ?: 12
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return mapOf(
            "page" to page, "limit" to limit, "total" to list.size, "totalPage" to (list.size + limit - 1) / limit,
            "list" to list.drop((page - 1) * limit).take(limit)
        )
    }

    private fun addCart(user: User, body: JsonObject): Map<String, String> {
        val product = product(body.text("productId"))
        val num = body.text("cartNum")?.toIntOrNull()?.takeIf { it > 0 } ?: fail("数量不正确")
        val cart = carts.getOrPut(user.uid) { mutableListOf() }
        val line = cart.firstOrNull { it.productId == product.id } ?: Line(product.id, 0).also { cart.add(it) }
        line.cartNum += num
        return mapOf("cartId" to product.id)
    }

    private fun address(user: User, id: String?): Address = addresses[user.uid].orEmpty().firstOrNull { it.id == id } ?: fail("地址不存在")

    private fun defaultAddress(uid: String): Address? = addresses[uid].orEmpty().firstOrNull { it.isDefault }

    private fun setDefault(user: User, address: Address) {
        addresses[user.uid].orEmpty().forEach { it.isDefault = it === address }
    }

    private fun saveAddress(user: User, body: JsonObject): Address {
        val area = body.getAsJsonObject("address") ?: JsonObject()
        if (listOf(body.text("realName"), body.text("phone"), body.text("detail"), area.text("province"), area.text("city"))
                .any { it.isNullOrBlank() }
        ) fail("请填写完整的收货信息")
        val list = addresses.getOrPut(user.uid) { mutableListOf() }
        val address = body.text("id")?.let { address(user, it) }
            ?: Address("a" + nextId++, null, null, null, null, null, null, null, false).also { list.add(it) }
        address.realName = body.text("realName")
        address.phone = body.text("phone")
        address.province = area.text("province")
        address.city = area.text("city")
        address.cityId = area.text("cityId")
        address.district = area.text("district")
        address.detail = body.text("detail")
        if (body.get("isDefault")?.takeUnless { it.isJsonNull }?.asBoolean == true || list.none { it.isDefault }) setDefault(user, address)
        return address
    }

    private fun deleteAddress(user: User, id: String?): String {
        val list = addresses[user.uid] ?: fail("地址不存在")
        val address = address(user, id)
        list.remove(address)
        if (address.isDefault) list.firstOrNull()?.let { setDefault(user, it) }
        return "删除成功"
    }

    private fun preOrder(user: User, body: JsonObject): Map<String, String> {
        val lines = body.getAsJsonArray("orderDetails")?.map { it.asJsonObject }.orEmpty().map {
            Line(product(it.text("productId")).id, it.text("productNum")?.toIntOrNull()?.takeIf { n -> n > 0 } ?: 1)
        }
        if (lines.isEmpty()) fail("请选择商品")
        val preOrderNo = "pre" + nextId++
        preOrders[preOrderNo] = user.uid to lines
        return mapOf("preOrderNo" to preOrderNo)
    }

    private fun createOrder(user: User, body: JsonObject): Map<String, String> {
        val (uid, lines) = preOrders[body.text("preOrderNo")]?.takeIf { it.first == user.uid } ?: fail("预下单不存在")
        val addressId = body.text("addressId")?.let { address(user, it).id } ?: defaultAddress(uid)?.id
            ?: fail("请选择收货地址")
        preOrders.remove(body.text("preOrderNo"))
        val id = nextId++
        val order = Order(id, "order" + id, uid, lines, addressId)
        orders.add(order)
        return mapOf("orderNo" to order.orderId)
    }

    private fun order(user: User, key: Any?): Order =
        orders.firstOrNull { it.uid == user.uid && !it.deleted && (it.id == key || it.orderId == key) } ?: fail("订单不存在")

    /** The order's amount to pay, in yuan with two decimals. */
    private fun total(order: Order): String =
        order.lines.fold(BigDecimal.ZERO) { sum, line -> sum + BigDecimal(product(line.productId).price) * BigDecimal(line.cartNum) }
            .setScale(2).toPlainString()

    /** type 0 to pay, 1 to ship, 2 to receive, 3 to comment, -3 refunds. */
    private fun orderList(user: User, query: Map<String, String>): Map<String, Any> {
        val type = query["type"]?.toIntOrNull()
        val keywords = query["keywords"]
        val list = orders.filter { it.uid == user.uid && !it.deleted }.filter {
            when (type) {
                0 -> !it.paid
                -3 -> it.refundStatus != 0
                else -> it.paid && it.refundStatus == 0 && it.status == (type ?: 1) - 1
            }
        }.filter { order -> keywords.isNullOrEmpty() || order.lines.any { product(it.productId).storeName.contains(keywords) } }
            .sortedByDescending { it.id }
            .map { order ->
                mapOf(
                    "id" to order.id, "orderId" to order.orderId, "payPrice" to total(order),
                    "totalNum" to order.lines.sumOf { it.cartNum }, "paid" to order.paid, "status" to order.status,
                    "refundStatus" to order.refundStatus,
                    "orderInfoList" to order.lines.map { line ->
                        product(line.productId).let { mapOf("productId" to it.id, "storeName" to it.storeName, "price" to it.price, "cartNum" to line.cartNum) }
                    }
                )
            }
        return page(list, query)
    }

    /** "yue" (balance) pays at once; "alipay" answers the order string for the Alipay SDK. */
    private fun pay(user: User, body: JsonObject): Map<String, String?> {
        val order = order(user, body.text("orderNo"))
        if (order.paid) fail("订单已支付")
        return when (body.text("payType")) {
            "yue" -> {
                order.paid = true
                mapOf("orderNo" to order.orderId, "payType" to "yue")
            }
            "alipay" -> mapOf(
                "orderNo" to order.orderId, "payType" to "alipay",
                "alipayRequest" to "out_trade_no=${order.orderId}&total_amount=${total(order)}"
            )
            else -> fail("不支持的支付方式")
        }
    }
}
