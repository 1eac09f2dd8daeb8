/*
 * Holds the integer IDs of array resources, one constant per name.
 */
package com.tv.base;

public final class R$array {
    public static final int screensaver_durations = 2130903040;
    public static final int wifi_status = 2130903041;
    public static final int wifi_status_with_ssid = 2130903042;
}
