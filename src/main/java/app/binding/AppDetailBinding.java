/*
 * Turns the app detail variables into view updates. Each setter stores its value, ORs in one dirty
 * bit and requests a rebind; executeBindings then reads the bits and touches only the views that
 * depend on what changed. App info fills the icon, name, rating, version, size, date and intro.
 * The subtitle fills the description, the installed flag shows or hides the badge, and the
 * downloading flag and the progress drive the progress bar. invalidateAll sets one bit that every
 * mask includes, which forces all views to be rewritten.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlatia.appstore.model.AppDetailInfo;
import com.tv.base.widget.SvgRatingBar;

import com.garlatia.appstore.R;

public final class AppDetailBinding extends AppDetailBaseBinding {

    /**
     * These views are found by id, not by binding tag, and go into slots 11 to 14 of the
     * mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.btn_play, 13);
        sViewsWithIds.put(R.id.loading_anim, 14);
    }

    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final SvgRatingBar ratingBar;
    @NonNull
    public final TextView versionView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView introView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatImageView badgeView;

    /**
     * Guarded by this object's lock. The -1 set in the constructor is replaced by invalidateAll
     * before any bind runs.
     */
    public long mDirtyFlags;

    public AppDetailBinding(@NonNull View root) {
        // Fifteen slots: 0 root, 1 to 10 the bound views, 11 to 14 the container, divider, button
        // and install animation from the id map.
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private AppDetailBinding(View root, Object[] bindings) {
        // Slot 8 becomes the base class progress bar, which this class also tags and binds below.
        super(null, root, (FrameLayout) bindings[11], (View) bindings[12], (ProgressBar) bindings[8],
                (FrameLayout) bindings[13], (ImageView) bindings[14]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.ratingBar = (SvgRatingBar) bindings[3];
        this.ratingBar.setTag(null);
        this.versionView = (TextView) bindings[4];
        this.versionView.setTag(null);
        this.sizeView = (TextView) bindings[5];
        this.sizeView.setTag(null);
        this.dateView = (TextView) bindings[6];
        this.dateView.setTag(null);
        this.introView = (TextView) bindings[7];
        this.introView.setTag(null);
        this.descriptionView = (TextView) bindings[10];
        this.descriptionView.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.badgeView = (AppCompatImageView) bindings[9];
        this.badgeView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1: only the description text depends on it.
     */
    public final void setSubtitle(@Nullable String value) {
        this.mSubtitle = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * Bit 0x2: only the progress bar's visibility depends on it.
     */
    public final void setDownloading(boolean value) {
        this.mDownloading = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * Bit 0x4: only the progress value is rewritten.
     */
    public final void setProgress(int value) {
        this.mProgress = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    /**
     * Bit 0x8: only the badge's visibility depends on it.
     */
    public final void setInstalled(boolean value) {
        this.mInstalled = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    /**
     * Bit 0x10 rewrites every app-info view. Unlike the other setters, this one also notifies
     * observers of property id 5 before the rebind.
     */
    public final void setAppInfo(@Nullable AppDetailInfo value) {
        this.mAppInfo = value;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = mSubtitle;
        boolean download = mDownloading;
        int progress = mProgress;
        boolean install = mInstalled;
        AppDetailInfo appDetailInfo = mAppInfo;

        // Dirty bits: 0x1 subtitle, 0x2 downloading, 0x4 progress, 0x8 installed,
        // 0x10 app info; 0x20 is set by invalidateAll and matches every group
        long downloadFlags = dirtyFlags & 0x22L;
        int badgeVisibility = View.VISIBLE;
        int progressBarVisibility;
        // Example: setDownloading(false) leaves dirty at 0x2, so the visibility becomes GONE.
        // Without bit 0x2 or 0x20 the VISIBLE default is computed but never written, because the
        // final write uses the same mask.
        if (downloadFlags != 0) {
            if (downloadFlags != 0) {
                dirtyFlags |= download ? 0x80L : 0x40L;
            }
            progressBarVisibility = download ? View.VISIBLE : View.GONE;
        } else {
            progressBarVisibility = View.VISIBLE;
        }
        long installFlags = dirtyFlags & 0x28L;
        // Installed shows the badge and otherwise it is GONE. The badge is written only when bit
        // 0x8 or 0x20 is set.
        if (installFlags != 0) {
            if (installFlags != 0) {
                dirtyFlags |= install ? 0x200L : 0x100L;
            }
            badgeVisibility = install ? View.VISIBLE : View.GONE;
        }

        long appInfoFlags = dirtyFlags & 0x30L;
        String dateAppInfoUpdateTime;
        float ratingAppInfoDisplayScore;
        String iconUrl;
        String introAppInfoIntroduction;
        String versionAppInfoVersionName;
        String sizeAppInfoApkSize;
        String nameAppInfoDisplayName;
        // App info is read only when its bit is set and it is non-null. A null app info takes the
        // else branch, so each text is cleared and the rating set to 0.
        if (appInfoFlags != 0 && appDetailInfo != null) {
            dateAppInfoUpdateTime = appDetailInfo.updateTime();
            ratingAppInfoDisplayScore = appDetailInfo.getDisplayScore();
            introAppInfoIntroduction = appDetailInfo.getIntroduction();
            versionAppInfoVersionName = appDetailInfo.getVersionName();
            sizeAppInfoApkSize = appDetailInfo.apkSize();
            nameAppInfoDisplayName = appDetailInfo.getName();
            iconUrl = appDetailInfo.getIconUrl();
        } else {
            dateAppInfoUpdateTime = null;
            ratingAppInfoDisplayScore = 0f;
            iconUrl = null;
            introAppInfoIntroduction = null;
            versionAppInfoVersionName = null;
            sizeAppInfoApkSize = null;
            nameAppInfoDisplayName = null;
        }
        if (appInfoFlags != 0) {
            // A null URL is still passed on, which clears the icon; the int is the corner radius dimen.
            ImageBindingAdapters.loadRounded(this.iconView, iconUrl, R.dimen.app_icon_appstore_detail_corner);
            TextViewBindingAdapter.setText(this.nameView, nameAppInfoDisplayName);
            RatingBar bar = this.ratingBar;
            // Comparing first means an unchanged score does not reset the rating bar.
            if (bar.getRating() != ratingAppInfoDisplayScore) {
                bar.setRating(ratingAppInfoDisplayScore);
            }
            TextViewBindingAdapter.setText(this.versionView, versionAppInfoVersionName);
            TextViewBindingAdapter.setText(this.sizeView, sizeAppInfoApkSize);
            TextViewBindingAdapter.setText(this.dateView, dateAppInfoUpdateTime);
            TextViewBindingAdapter.setText(this.introView, introAppInfoIntroduction);
        }
        // Example: after setSubtitle alone, dirty is 0x1, so this is the only block that runs and
        // every other view keeps its content.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, subtitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.badgeView.setVisibility(badgeVisibility);
        }
        // The progress value is written whether or not the bar is visible.
        if ((dirtyFlags & 0x24L) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in every mask in executeBindings, so the next pass rewrites all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The generic path accepts no variable ids; values must come through the typed setters.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

}
