package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.u_2;

import com.tv.base.widget.search.SearchView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

/**
 * Maps seven views by id; slot 0 is the root-tagged result container passed as the fourth
 * argument.
 */
public final class SearchScreenBinding extends SearchBarBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(2131362269, 1);
        VIEW_IDS.put(2131362026, 2);
        VIEW_IDS.put(2131362027, 3);
        VIEW_IDS.put(2131362365, 4);
        VIEW_IDS.put(2131362028, 5);
        VIEW_IDS.put(2131362367, 6);
        VIEW_IDS.put(2131362394, 7);
    }

    public SearchScreenBinding(View root) {
        this(root, u_2.h(root, 8, null, VIEW_IDS));
    }

    private SearchScreenBinding(View root, Object[] objArr) {
        // Slots do not follow argument order: slot 2 is the root frame and slot 0 the result
        // container.
        super(null, root, (FrameLayout) objArr[2], (AppCompatImageView) objArr[3], (LinearLayout) objArr[5],
                (LinearLayout) objArr[0], (SearchView) objArr[1], (TextView) objArr[4], (TextView) objArr[6],
                (TvSelectedVerticalGridView) objArr[7]);

        // Only slot 0 was found through a binding tag, so only it needs the tag cleared.
        this.resultContainer.setTag(null);
        n(root);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            // No views are bound, so execute only clears the pending bit set by f().
            dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean j(int localFieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        l();
    }
}
