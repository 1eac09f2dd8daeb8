/*
 * Runs one DownloadWorker on an AsyncTask pool thread and reports through a handler bound to the
 * main looper, so its messages are handled on the main thread. doInBackground posts what=1 before
 * starting, then what=2 with the file or what=3 with the Throwable. publishProgress posts what=4
 * with a {finished, total} array. close() stops the worker, cancels the task and posts what=5, and
 * DownloadManager.findTask reads state to decide whether a task can still be joined.
 */
package download;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;

public final class DownloadTask extends AsyncTask implements Closeable {
    public static final int STATE_NONE = 0;
    public static final int STATE_PRE_DOWNLOADING = 1;

    public final DownloadWorker worker;
    public final String savePath;
    public ArrayList<DownloadListener> listeners;

    public final DownloadMessageHandler handler;
    public int state = 0;
    public boolean progressEnabled;

    public DownloadTask(String url, String md5, String path, long totalLength, DownloadListener listener) {
        progressEnabled = true;
        this.savePath = path;
        DownloadRequest request = new DownloadRequest(url);
        request.savePath = path;
        request.md5 = md5;
        request.totalLength = totalLength;
        this.worker = new DownloadWorker(request, this);
        this.listeners = new ArrayList();
        this.listeners.add(listener);
        this.progressEnabled = true;
        this.handler = new DownloadMessageHandler(this, Looper.getMainLooper());
    }
    @Override
    public final Object doInBackground(Object[] params) {
        if (!isCancelled()) {
            handler.obtainMessage(1).sendToTarget();
            if (!isCancelled()) {
                Message msg;
                File file;
                try {
                    file = worker.download();
                } catch (Throwable e) {
                    // Closing the worker makes download() throw, so a cancelled task returns here
                    // without posting an error.
                    if (isCancelled()) {
                        return null;
                    }
                    msg = handler.obtainMessage(3);
                    msg.obj = e;
                    msg.sendToTarget();
                    return null;
                }
                if (isCancelled()) {
                    return null;
                }
                if (file != null) {
                    msg = handler.obtainMessage(2);
                    msg.obj = file;
                } else {
                    // A null file is posted as what=3 with no throwable attached.
                    msg = handler.obtainMessage(3);
                    msg.obj = null;
                }
                msg.sendToTarget();
            }
        }
        return null;
    }

    /**
     * Overloads AsyncTask's varargs publishProgress and sends through the handler instead, so
     * onProgressUpdate is not involved.
     */
    public final void publishProgress(long finished, long total) {
        if (this.progressEnabled) {
            Message msg = this.handler.obtainMessage(4);
            msg.obj = new long[]{finished, total};
            msg.sendToTarget();
        }

    }
    @Override
    public final void close() {
        int st = this.state;
        // Only a task in state 0 or 1 is stopped; worker.close() runs first so the copy loop sees
        // running cleared, then cancel(true) interrupts the thread.
        if (st == STATE_PRE_DOWNLOADING || st == 0) {
            try {
                worker.close();
            } catch (Throwable e) {

            }
            cancel(true);
            handler.sendEmptyMessage(5);
        }
    }
}
