package com.tv.base.ui;

import functions.Function3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Adapter that passes Glide's setup call on to BaseApplication.initGlideOkHttp.
 */
public final class AppGlideConfigurer implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument order has to be context, then Glide, then Registry, matching initGlideOkHttp.
        return BaseApplication.initGlideOkHttp((Context) obj, (Glide) obj2, (Registry) obj3);
    }
}
