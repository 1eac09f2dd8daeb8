package com.tormevex.base.wifi;

import androidx.lifecycle.n_2;

/**
 * 监听网络连接的切换
 *
 */
public class ConnectivityListener implements n_2 {
}
