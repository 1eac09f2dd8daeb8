/*
 * Generic response contract that exposes a code, a message, a payload and a success check. Zero is
 * the success code.
 */
package com.tv.base.data;

public interface IBaseResponse<T> {

    public static final Companion INSTANCE = Companion.INSTANCE;
    public static final int CODE_SUCCESS = 0;

    int code();

    T data();

    boolean isSuccess();

    String msg();

    final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final int CODE_SUCCESS = 0;

        private Companion() {
        }
    }
}
