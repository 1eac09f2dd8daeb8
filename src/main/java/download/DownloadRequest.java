/*
 * Carries one download's URL, expected MD5, save path and expected byte length.
 */
package download;

public final class DownloadRequest {
    public final String url;
    public String md5;
    public String savePath;
    public long totalLength = -1L;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
