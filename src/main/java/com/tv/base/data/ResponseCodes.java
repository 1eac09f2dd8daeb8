/*
 * Negative response codes for an empty result and a server error.
 */
package com.tv.base.data;

public final class ResponseCodes {
    public static final int RESPONSE_EMPTY = -100;
    public static final int RESPONSE_SERVER_ERROR = -101;
}
