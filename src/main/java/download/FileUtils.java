/*
 * Stream and file helpers for the download code. readHead supplies the 512-byte windows that
 * DownloadWorker compares, closeQuietly and deleteRecursively do cleanup that must not throw, and
 * md5 hashes a file for comparison with an expected value.
 */
package download;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileUtils {
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 跳过指定字节数后读取512字节，流先结束时只返回读到的字节
     */
    public static byte[] readHead(InputStream in, long skip) throws IOException {
        ByteArrayOutputStream tmp = null;
        try {
            long readed;
            // skip may move fewer bytes than asked, so it loops until the count is used up; a
            // return of 0 or less, as at end of stream, stops early.
            for (readed = 0L; skip > 0L; skip -= readed) {
                readed = in.skip(skip);
                if (readed <= 0L) {
                    break;
                }
            }

            tmp = new ByteArrayOutputStream();

            // Reading one byte at a time takes at most 512 bytes and leaves the rest of the stream
            // unread for the caller.
            for (int i = 0; i < 512; i++) {
                int b = in.read();
                if (b == -1) {
                    break;
                }
                tmp.write(b);
            }
            return tmp.toByteArray();

        } finally {
            closeQuietly(tmp);

        }

    }
    /**
     * 关闭并忽略异常
     *
     * @param closeable 需要关闭的对象
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 递归删除
     *
     * @param fileOrDirectory 需要删除的文件或文件夹
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else {
                // Children are removed first because File.delete fails on a non-empty directory;
                // listFiles gives null when the directory cannot be listed.
                File[] files = fileOrDirectory.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
                fileOrDirectory.delete();
            }
        }
    }




    public static String md5(File file) {
        MessageDigest digest;
        InputStream is = null;
        try {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Log.e("MD5Utils", "Initialize md5 failed", e);
                digest = null;
            }
            // Returns an empty string when MD5 is unavailable and null on a read error; callers
            // compare with equalsIgnoreCase, which is false for both against a non-empty hash.
            if (digest == null) {
                return "";
            }
            is = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            is.close();
            byte[] md5Bytes = digest.digest();
            int j = md5Bytes.length;
            StringBuffer sb = new StringBuffer(j * 2);
            int k = 0;
            while (k < j) {
                byte b = md5Bytes[k];
                // Masking with 0xf0 before the shift keeps a negative byte from sign-extending
                // into a negative index; byte 0xA7 (-89) gives 'a' then '7', so the result is 32
                // lowercase hex characters.
                char c0 = HEX_DIGITS[(b & 0xf0) >> 4];
                char c1 = HEX_DIGITS[b & 0xf];
                sb.append(c0);
                sb.append(c1);
                k++;
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e("MD5Utils", "", e);
            closeQuietly(is);
            return null;
        }
    }
}
