/*
 * Binds the search screen layout, whose root LinearLayout becomes resultContainer, and fills
 * SearchBarBinding's other seven views from view ids. No values are bound: invalidateAll() sets
 * bit 1 and requests a rebind, and executeBindings() only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.garlatia.appstore.R;
import com.tv.base.widget.search.SearchView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

public final class SearchScreenBinding extends SearchBarBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // The id names do not follow the field names: the constructor places search_view in
        // searchBar, frame_root in loading, go_back in warnImage, tv_history_title in warnText,
        // history_container in warn, tv_match_tip in tipLayout and vgv_search in searchGrid.
        VIEW_IDS.put(R.id.search_view, 1);
        VIEW_IDS.put(R.id.frame_root, 2);
        VIEW_IDS.put(R.id.go_back, 3);
        VIEW_IDS.put(R.id.tv_history_title, 4);
        VIEW_IDS.put(R.id.history_container, 5);
        VIEW_IDS.put(R.id.tv_match_tip, 6);
        VIEW_IDS.put(R.id.vgv_search, 7);
    }

    public SearchScreenBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, VIEW_IDS));
    }

    private SearchScreenBinding(View root, Object[] objArr) {
        super(null, root, (FrameLayout) objArr[2], (AppCompatImageView) objArr[3], (LinearLayout) objArr[5],
                (LinearLayout) objArr[0], (SearchView) objArr[1], (TextView) objArr[4], (TextView) objArr[6],
                (TvSelectedVerticalGridView) objArr[7]);

        // Only the root slot has its tag cleared here; the other seven views were mapped by id.
        this.resultContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are bound, so execute only clears the pending bit set by invalidateAll().
            dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
