/*
 * Getters for what an APK download needs: name, package, icon, path and MD5.
 */
package com.tv.base.data;

public interface IApkDownloadInfo {
    String appIcon();

    String appMd5();

    String appName();

    String appPath();

    String pkgName();
}
