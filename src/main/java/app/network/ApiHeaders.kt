package app.network

import app.bootstrap.ServiceFactory

/** The device headers of every API request (HttpHeader.getCommonHeaders), read once. */
object ApiHeaders {
    /**
     * Only Map is checked at runtime; wrong entry types fail when used.
     */
    @Suppress("UNCHECKED_CAST")
    val headers: Lazy<Map<String, String>> = lazy { ServiceFactory(20)() as Map<String, String> }
}
