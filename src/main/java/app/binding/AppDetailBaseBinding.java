/*
 * Abstract binding for the app detail layout. It holds the layout's variables (app info, subtitle,
 * download and install state, progress) and the views around the action button, while a subclass
 * such as AppDetailBinding finds the remaining views and turns the values into view updates. The
 * getters only read the fields. Marking a field dirty is done by the subclass setters, so
 * assigning a field directly does not trigger a rebind. inflate builds the concrete binding from
 * the layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlatia.appstore.model.AppDetailInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.garlatia.appstore.R;

public abstract class AppDetailBaseBinding extends ViewDataBinding {
    public static final int defaultFlag;

    @Nullable
    public AppDetailInfo mAppInfo;
    @Nullable
    public String mSubtitle;
    /**
     * Shows or hides the progress bar in AppDetailBinding.
     */
    public boolean mDownloading;
    /**
     * Shows or hides the badge in AppDetailBinding.
     */
    public boolean mInstalled;
    /**
     * Passed straight to the progress bar's setProgress; no range is checked here.
     */
    public int mProgress;

    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final View divider;
    @Nullable
    public final ProgressBar progressBar;
    /**
     * The button (btn_play) that holds the progress container: download, cancel, install or open.
     */
    @NonNull
    public final FrameLayout btnClick;
    /**
     * The animation shown on the button while an install runs.
     */
    @NonNull
    public final ImageView loadingAnim;

    static {
        defaultFlag = 0;
    }

    public AppDetailBaseBinding(@Nullable DataBindingComponent
        _bindingComponent, @NonNull View root, @NonNull FrameLayout progressContainer,
        @NonNull View divider,
        @Nullable ProgressBar progressBar, @NonNull FrameLayout btnClick,
        @NonNull ImageView loadingAnim) {
        super(_bindingComponent, root, 0);

        this.progressContainer = progressContainer;
        this.divider = divider;
        this.progressBar = progressBar;
        this.btnClick = btnClick;
        this.loadingAnim = loadingAnim;
    }

    @Nullable
    public AppDetailInfo getAppInfo() {
        return mAppInfo;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public boolean getDownloading() {
        return mDownloading;
    }

    public boolean getInstalled() {
        return mInstalled;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Inflates item_app_detail with the default binding component, and the data-binding mapper
     * decides which concrete binding is returned.
     */
    public static AppDetailBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_app_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
