package download;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds download tasks keyed by a caller key or the save path; taskKeys keeps insertion order so
 * findTask can walk and prune the map.
 */
public final class DownloadManager {
    public static DownloadManager instance;
    public ConnectionFactory factory;
    public final ConcurrentHashMap<String, DownloadTask> tasks;
    public final ArrayList<String> taskKeys;
    /** Told of each app item whose download or install state changed (the home pages' cards). */
    private static final CopyOnWriteArrayList<Function1<Object, Unit>> globalListeners = new CopyOnWriteArrayList<>();
    public DownloadManager() {
        this.factory = new DefaultConnectionFactory();
        this.taskKeys = new ArrayList<String>();
        tasks = new ConcurrentHashMap<String, DownloadTask>(5);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Matches on task.savePath, so callers pass a save path here. Tasks past the first two states
     * are dropped from both collections while iterating.
     */
    public synchronized DownloadTask findTask(String savePath) {
        Iterator<String> iterator = taskKeys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            DownloadTask task = tasks.get(key);
            // Concatenating with "" turns a null save path into "null" instead of throwing.
            if (task == null || !("" + task.savePath).equals(savePath)) {
                continue;
            }
            if (task.state == DownloadTask.STATE_PRE_DOWNLOADING || task.state == DownloadTask.STATE_NONE) {
                return task;
            }
            // 已结束的任务从队列中移除
            tasks.remove(key);
            iterator.remove();
        }

        return null;
    }

    public void setFactory(ConnectionFactory factory) {
        this.factory = factory;
    }

    public synchronized DownloadTask enqueue(String url, String key, String md5, long totalLength, String savePath, DownloadListener listener) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(savePath)) {
            // An unfinished task writing the same save path gets the new listener instead of a
            // second download to the same file.
            DownloadTask task = this.findTask(savePath);
            if (task != null) {
                if (task.listeners == null) {
                    task.listeners = new ArrayList();
                }

                task.listeners.add(listener);
            } else {
                task = new DownloadTask(url, md5, savePath, totalLength, listener);
                String k = key;
                // Without a key, the save path is used; findTask above leaves no other task of it.
                if (TextUtils.isEmpty(key)) {
                    k = savePath;
                }

                tasks.put(k, task);
                taskKeys.add(k);
                // Runs on the shared pool so several downloads proceed in parallel rather than one
                // after another.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            return task;
        } else {
            return null;
        }
    }

    public synchronized void start(String url, String key, String md5, long totalLength, String savePath, DownloadListener downloadListener) {
        this.enqueue(url, key, md5, totalLength, savePath, downloadListener);
    }

    public static void registerGlobalListener(Function1<Object, Unit> listener) {
        globalListeners.addIfAbsent(listener);
    }

    public static void unregisterGlobalListener(Function1<Object, Unit> listener) {
        globalListeners.remove(listener);
    }

    /** Tells the global listeners that the state of {@code item} (an AppInfo) changed; call it on the main thread. */
    public static void notifyGlobalListeners(Object item) {
        for (Function1<Object, Unit> listener : globalListeners) {
            listener.invoke(item);
        }
    }
}
