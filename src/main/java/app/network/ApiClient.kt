package app.network

import app.bootstrap.ServiceFactory
import okhttp3.ConnectionPool

/** The API client: the Retrofit instance that ServiceFactory builds, made on first use. */
object ApiClient {
    val restAdapter: Lazy<Any?> = lazy(ServiceFactory(21))

    /**
     * One pool for every caller, so connections are reused.
     */
    private val pool: ConnectionPool by lazy { ConnectionPool() }

    fun connectionPool(): ConnectionPool = pool
}
