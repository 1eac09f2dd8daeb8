package download;

import java.io.File;

/**
 * 下载的回调监听器
 */
public abstract class DownloadListener {
    /**
     * 下载出错的回调
     *
     * @param error 错误信息
     */
   public abstract void onError(Throwable error);

    /**
     * 下载进度的回调
     *
     * @param finished 已完成字节数
     * @param total    总字节数
     */
    public abstract void onProgress(long finished, long total);

    /**
     * 下载完成的回调
     *
     * @param result 下载的文件，包括完整路径
     */
    public abstract void onComplete(File result);
}
