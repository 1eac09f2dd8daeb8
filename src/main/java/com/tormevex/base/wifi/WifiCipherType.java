/*
 * Four constants naming Wi-Fi cipher kinds, with no fields or methods.
 */
package com.tormevex.base.wifi;

/**
 * WIFI加密方式
 *
 */
public enum WifiCipherType {
	WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
}
