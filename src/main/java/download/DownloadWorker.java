/*
 * Downloads one request into a ".tmp" file beside the save path and renames it on success.
 * download() runs on the task's background thread: it checks an existing file by MD5, then sends a
 * GET whose Range starts 512 bytes before the temp file's end, following one redirect by hand.
 * Before appending, it checks that those overlapping 512 bytes match; on a mismatch it deletes the
 * stale file, calls close() and recurses. Progress goes through DownloadTask.publishProgress, and
 * close() may run on another thread, stopping the work by clearing running and disconnecting.
 */
package download;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.tv.base.ui.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLDecoder;
import java.util.Arrays;

public final class DownloadWorker implements Closeable {
    /**
     * Cleared by close(), possibly from another thread; download() sets it on each call and checks
     * it between steps and inside the copy loop.
     */
    public boolean running = false;
    public final DownloadTask task;
    public int responseCode;
    public  final DownloadRequest request;
    public HttpURLConnection connection;
    public String savePath;
    public String tempPath;
    /**
     * Starts true so the first attempt may resume; once a response lacks byte-range headers it
     * stays false for later recursive calls.
     */
    public boolean rangeSupported;
    public InputStream inputStream;
    /**
     * Range start used by configureConnection: 512 bytes before the temp file's end, or 0 for a
     * fresh download.
     */
    public long resumeOffset;
    /**
     * Length of this response, which for a Range request counts only the bytes from resumeOffset
     * on.
     */
    public long totalBytes;

    public DownloadWorker(DownloadRequest download, DownloadTask task) {
        this.responseCode = 0;
        this.request = download;
        this.task = task;
        this.rangeSupported = true;
    }

    public static HttpURLConnection openConnection(String uri) throws IOException {
        Log.e("HttpUrlConnection", "createConnection: uri=" + uri);
        BaseApplication.Companion.getInstance();
        // Connections come from the factory set on DownloadManager.
        return DownloadManager.getInstance().factory.createConnection(uri);

    }



    @Override
    public final void close() {
        // A read blocked in download() fails once the connection is disconnected; inputStream is
        // cleared so that after a recursive retry getResponseStream opens the new connection's
        // stream.
        this.running = false;
        InputStream stream;
        if ((stream = this.inputStream) != null) {
            FileUtils.closeQuietly(stream);
            this.inputStream = null;
        }

        HttpURLConnection conn;
        if ((conn = this.connection) != null) {
            conn.disconnect();
        }

    }

    /**
     * Caching the stream means the length fallback, the 512-byte comparisons and the copy loop all
     * read one stream in order; for a response code of 400 or above it stays null.
     */
    public final InputStream getResponseStream() throws IOException {
        if (this.connection != null && this.inputStream == null) {
            if (this.connection.getResponseCode() >= 400) {
                this.inputStream = null;
            } else {
                this.inputStream = this.connection.getInputStream();
            }
        }

        return this.inputStream;
    }


    /**
     * Returns the saved file, the temp file if the rename fails, or null when no response stream
     * is available; failures are thrown and DownloadTask turns them into what=3.
     */
    public final File download() throws IOException {
        running = true;
        DownloadRequest request = this.request;
        this.savePath = request.savePath;
        File saveFile = new File(savePath);
        // An empty path reports 0/0 progress before failing.
        if (TextUtils.isEmpty(savePath)) {
            this.task.publishProgress(0L, 0L);
            throw new RuntimeException("savePath is null");
        }
        tempPath = this.tempPathOf(this.savePath);

        File tempFile = new File(tempPath);

        // With an expected MD5, an existing file whose hash matches is returned without any
        // request; otherwise it is deleted, and the temp file is deleted first in both cases.
        if (!TextUtils.isEmpty(request.md5) && saveFile.exists()) {
            FileUtils.deleteRecursively(tempFile);
            if (request.md5.equalsIgnoreCase(FileUtils.md5(saveFile))) {
                this.task.publishProgress(saveFile.length(), saveFile.length());
                return saveFile;
            }

            FileUtils.deleteRecursively(saveFile);
        }

        if (!running) {
            throw new RuntimeException("download task is canceled!");
        }

        // 续传时回退512字节，用于校验临时文件末尾与服务器返回的内容是否一致
        long startOffset;
        // Example: a 10,000-byte temp file gives resumeOffset 9,488; a temp file of 512 bytes or
        // less is deleted and the download starts at 0.
        if (rangeSupported) {
            long fileSize = tempFile.length();
            if (fileSize > 512L) {
                startOffset = fileSize - 512L;
            } else {
                FileUtils.deleteRecursively(tempFile);
                startOffset = 0L;
            }
        } else {
            startOffset = 0L;
        }

        this.resumeOffset = startOffset;
        if (!running) {
            throw new RuntimeException("download task is canceled!");
        }
        // A close() during the handshake clears running, which the check after it sees.
        connection = openConnection(this.request.url);
        configureConnection();
        int stateCode = this.connection.getResponseCode();
        // Redirects are handled here because configureConnection turns off automatic following;
        // only one hop is taken, and a Location that is not an http or https URL leaves the
        // redirect response in place for the check below to reject.
        if (stateCode == 302 || stateCode == 301 || stateCode == 303) {
            String locationUrl = this.connection.getHeaderField("Location");
            if (URLUtil.isNetworkUrl(locationUrl)) {
                // 跳转响应中的Cookie带到新的请求上
                String cookie = this.connection.getHeaderField("Set-Cookie");
                this.connection.disconnect();
                this.connection = openConnection(locationUrl);
                configureConnection();

                // The cookie is set before getResponseCode below triggers the request, while
                // request properties can still be changed.
                if (cookie != null && !cookie.isEmpty()) {
                    this.connection.setRequestProperty("Cookie", cookie);
                }
            }
        }

        this.responseCode = this.connection.getResponseCode();
        // Any 3xx still left, such as a second redirect, and every 4xx or 5xx end here with the
        // code plus the URL-decoded reason phrase as the message.
        if (this.responseCode >= 300) {
            StringBuilder messageBuilder = (new StringBuilder()).append(this.responseCode).append("  ");
            String responseMessage;
            if (this.connection != null && this.connection.getResponseMessage() != null) {
                responseMessage = URLDecoder.decode(this.connection.getResponseMessage(), "UTF-8");
            } else {
                responseMessage = "";
            }

            messageBuilder = messageBuilder.append(responseMessage);
            throw new IOException(messageBuilder.toString());
        }

        this.totalBytes = contentLength();
        // Range support is judged from Accept-Ranges, or from Content-Range when that header is
        // absent; either must contain "bytes".
        if (this.rangeSupported) {
            String acceptRanges;
            if (this.connection == null) {
                acceptRanges = null;
            } else {
                acceptRanges = this.connection.getHeaderField("Accept-Ranges");
            }

            boolean hasRange;
            if (acceptRanges != null) {
                hasRange = acceptRanges.contains("bytes");
            } else {
                String contentRange;
                if (this.connection == null) {
                    contentRange = null;
                } else {
                    contentRange = this.connection.getHeaderField("Content-Range");
                }
                hasRange = contentRange != null && contentRange.contains("bytes");
            }

            this.rangeSupported = hasRange;
        }

        if (!running) {
            throw new RuntimeException("download task is canceled!");
        }

        InputStream netInputStream = this.getResponseStream();
        if (netInputStream == null) {
            return null;
        }
        File downloadFile = new File(savePath);
        tempFile = new File(tempPath);

        FileInputStream savedInputStream = null;
        try {
            // An expected length of 0 or less falls back to the response length.
            long totalLength = request.totalLength;
            if (totalLength <= 0L) {
                totalLength = contentLength();
            }

            // A finished file of the expected length is kept only if its first 512 bytes equal the
            // first 512 bytes from the server. Otherwise it is deleted and, as those 512 bytes
            // are used up, the download starts over.
            if (downloadFile.exists() && totalLength > 0L && downloadFile.length() == totalLength) {
                // A finished file of 512 bytes or less skips the comparison and is deleted.
                if (totalLength - 512L > 0L) {
                    savedInputStream = new FileInputStream(downloadFile);
                    byte[] bytes = FileUtils.readHead(savedInputStream, 0L);
                    if (Arrays.equals(FileUtils.readHead(netInputStream, 0L), bytes)) {
                        // 已存在的完整文件与服务器内容一致
                        FileUtils.deleteRecursively(tempFile);
                        this.task.publishProgress(downloadFile.length(), downloadFile.length());
                        return downloadFile;
                    }
                    FileUtils.closeQuietly(savedInputStream);
                    FileUtils.deleteRecursively(downloadFile);
                    // close() clears inputStream and running; the recursive call sets running
                    // again and opens a new connection, and with the finished file deleted it
                    // cannot take this branch again.
                    this.close();
                    return this.download();
                }
                FileUtils.deleteRecursively(downloadFile);
            } else {
                FileUtils.deleteRecursively(downloadFile);
            }
        } finally {
            FileUtils.closeQuietly(savedInputStream);
        }

        BufferedInputStream netInputBufferedStream = null;
        BufferedOutputStream fileOutputStream = null;
        File tempFileRef;
        try {
            tempFileRef = new File(tempPath);
            // A directory at the temp path is removed so a file can be created there.
            if (tempFileRef.isDirectory()) {
                FileUtils.deleteRecursively(tempFileRef);
            }

            if (!tempFileRef.exists()) {
                File parentDirectory = tempFileRef.getParentFile();
                if (parentDirectory.exists() || parentDirectory.mkdirs()) {
                    tempFileRef.createNewFile();
                }
            }

            long currentSize = tempFileRef.length();
            // The response begins at resumeOffset, 512 bytes before the old end, so its first 512
            // bytes must equal the temp file's last 512; reading them also moves the stream to the
            // exact byte where appending continues.
            if (rangeSupported && currentSize > 0L) {
                long compareHeadSize = currentSize - 512L;
                FileInputStream fileInputStream = null;
                try {
                    // A temp file of 512 bytes or less has no full overlap to compare, so it is
                    // deleted and the download restarts from 0.
                    if (compareHeadSize <= 0L) {
                        FileUtils.deleteRecursively(tempFileRef);
                        this.close();
                        return this.download();
                    }

                    fileInputStream = new FileInputStream(tempFileRef);
                    byte[] bytes = FileUtils.readHead(fileInputStream, compareHeadSize);
                    if (!Arrays.equals(FileUtils.readHead(netInputStream, 0L), bytes)) {
                        // 临时文件与服务器内容不一致，重新下载
                        FileUtils.closeQuietly(fileInputStream);
                        FileUtils.deleteRecursively(tempFileRef);
                        this.close();
                        return this.download();
                    }
                } finally {
                    FileUtils.closeQuietly(fileInputStream);
                }
            }

            FileOutputStream outputStream;
            // Without range support the response is written from the start, so the temp file is
            // truncated and counting restarts at 0.
            if (rangeSupported) {
                outputStream = new FileOutputStream(tempFileRef, true);
            } else {
                outputStream = new FileOutputStream(tempFileRef);
                currentSize = 0L;
            }

            // Example: resuming a 100,000-byte file from a 10,000-byte temp file requests from
            // 9,488, the response length is 90,512, and the total is 90,512 + 10,000 - 512 =
            // 100,000.
            long sumSize = totalBytes + currentSize + (rangeSupported && resumeOffset > 0L ? -512 : 0);
            netInputBufferedStream = new BufferedInputStream(netInputStream);
            fileOutputStream = new BufferedOutputStream(outputStream);
            this.task.publishProgress(currentSize, sumSize);
            byte[] buffer = new byte[4096];
            float lastPercent = -1.0F;

            while (true) {
                int readCount = netInputBufferedStream.read(buffer);
                if (readCount == -1) {
                    break;
                }

                // If the temp file's directory disappears mid-download it is recreated and this
                // attempt fails with an IOException.
                if (!tempFileRef.getParentFile().exists()) {
                    tempFileRef.getParentFile().mkdirs();
                    throw new IOException("parent be deleted!");
                }

                fileOutputStream.write(buffer, 0, readCount);
                currentSize += readCount;
                float percent = (float) currentSize / sumSize;
                // Progress is posted on the first chunk, on each rise of more than half a percent
                // and at 100%; for a 10,000,000-byte total that is about every 50,000 bytes.
                if (lastPercent == -1.0F || (percent - lastPercent > 0.005 || percent >= 1.0F)) {
                    this.task.publishProgress(currentSize, sumSize);
                    lastPercent = percent;
                }

                // Flushing before the throw keeps every byte already read in the temp file, so a
                // later attempt can resume from it.
                if (!this.running) {
                    fileOutputStream.flush();
                    throw new IOException("canceled");
                }
            }

            fileOutputStream.flush();
            this.task.publishProgress(currentSize, sumSize);
        } finally {
            FileUtils.closeQuietly(netInputBufferedStream);
            FileUtils.closeQuietly(fileOutputStream);
        }

        // md5() yields an empty string or null when it cannot hash, and neither equals a non-empty
        // expected value, so that case also deletes the temp file and throws.
        if (!TextUtils.isEmpty(request.md5) && tempFileRef.exists() && !request.md5.equalsIgnoreCase(FileUtils.md5(tempFileRef))) {
            FileUtils.deleteRecursively(tempFileRef);
            throw new IllegalArgumentException("MD5 not match");
        }

        if (savePath.equals(tempPath)) {
            return tempFileRef;
        }
        downloadFile = new File(savePath);
        // If the rename fails, the complete file is returned under its .tmp name.
        boolean ret = tempFileRef.renameTo(downloadFile);
        if (!ret) {
            downloadFile = tempFileRef;
        }
        return downloadFile;
    }
    /**
     * Runs after each openConnection and before anything sends the request, since these settings
     * cannot change once connected; the Range header is added only when resuming.
     */
    public final void configureConnection() throws ProtocolException {
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(15000);
        connection.setRequestMethod("GET");
        connection.setInstanceFollowRedirects(false);
        if (resumeOffset > 0) {
            connection.setRequestProperty("RANGE", "bytes=" + this.resumeOffset + "-");
        }
    }
    /**
     * Uses Content-Length when it is at least 1; otherwise it falls back to available() on the
     * response stream, the bytes readable without blocking, and returns 0 if that also fails.
     */
    public final long contentLength() {
        long length = 0L;
        if (this.connection != null) {

            try {
                length = this.connection.getContentLength();
            } catch (Throwable ignored) {

            }

            if (length >= 1L) {
                return length;
            }

            try {
                length = this.getResponseStream().available();
                return length;
            } catch (Throwable ignored) {

            }
        } else {
            try {
                length = this.getResponseStream().available();
                return length;
            } catch (Throwable ignored) {

            }
        }

        return length;
    }

    /**
     * Appending ".tmp" keeps the temp file in the same directory as the target.
     */
    private String tempPathOf(String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(path);
        sb.append(".tmp");
        return sb.toString();
    }
}
