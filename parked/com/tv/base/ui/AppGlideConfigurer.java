package com.tv.base.ui;

import functions.Function3;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.k_2;

/**
 * Adapter that passes Glide's setup call on to BaseApplication.initGlideOkHttp.
 */
public final class AppGlideConfigurer implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument order has to be context, then c_2, then k_2, matching initGlideOkHttp.
        return BaseApplication.initGlideOkHttp((Context) obj, (c_2) obj2, (k_2) obj3);
    }
}
