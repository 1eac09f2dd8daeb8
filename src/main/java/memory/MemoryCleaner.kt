package memory

import android.content.Context
import com.bumptech.glide.Glide

object MemoryCleaner {
    /** Frees the image memory cache once the UI is hidden. */
    fun clean(context: Context) {
        // Must run on the main thread. Only the memory cache is cleared; the disk cache stays.
        Glide.get(context).clearMemory()
    }
}
