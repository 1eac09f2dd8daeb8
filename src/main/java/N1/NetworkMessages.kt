package N1

/** Log texts of the network helpers. */
object NetworkMessages {
    /**
     * A const val, so callers compile its text in directly.
     */
    const val wifiMacError = "getWifiMac error"
}
