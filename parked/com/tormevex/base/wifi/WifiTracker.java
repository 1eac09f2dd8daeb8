package com.tormevex.base.wifi;

import androidx.lifecycle.n_2;

/**
 * 监听Wifi的连接
 *
 */
public class WifiTracker implements n_2 {
}
