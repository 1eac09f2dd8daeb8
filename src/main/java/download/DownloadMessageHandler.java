/*
 * Turns a download task's numbered messages into state changes and listener calls on the looper it
 * is given. Done and error set the task's state before calling each listener, progress only calls
 * the listeners, and start and cancel only set the state.
 */
package download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Hands a download task's messages to its listeners on the main thread and moves its state:
 * 1 started, 2 done (File), 3 error (Throwable or null), 4 progress (long[]{done, total}), 5 cancelled.
 */
public final class DownloadMessageHandler extends Handler {
    public static final int STATE_DONE = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CANCELLED = 4;

    private final DownloadTask task;

    public DownloadMessageHandler(DownloadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what are ignored.
        switch (msg.what) {
            case 1:
                task.state = DownloadTask.STATE_PRE_DOWNLOADING;
                break;
            case 2:
                task.state = STATE_DONE;
                for (DownloadListener l : task.listeners) l.onComplete((File) msg.obj);
                break;
            case 3:
                task.state = STATE_ERROR;
                for (DownloadListener l : task.listeners) l.onError((Throwable) msg.obj);
                break;
            case 4:
                // obj must hold at least two entries: the bytes done, then the total.
                long[] p = (long[]) msg.obj;
                for (DownloadListener l : task.listeners) l.onProgress(p[0], p[1]);
                break;
            case 5:
                task.state = STATE_CANCELLED;
                break;
        }
    }
}
