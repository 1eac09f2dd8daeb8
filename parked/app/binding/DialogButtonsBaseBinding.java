/*
 * Abstract holder for a layout with two buttons and two text views. A subclass finds the views and
 * passes them to the constructor. The class keeps no dirty flags and binds nothing on its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBaseBinding extends ViewDataBinding {
    public static final int defaultFlag;

    public int mState;
    @NonNull
    public final Button firstButton;
    @Nullable
    public final TextView messageView;
    @Nullable
    public final TextView detailView;
    @NonNull
    public final Button secondButton;

    static {
        defaultFlag = 0;
    }

    public DialogButtonsBaseBinding(DataBindingComponent
        _bindingComponent, @NonNull View root, @NonNull Button firstButton,
        @NonNull TextView messageView,
        @NonNull TextView detailView,
        @NonNull Button secondButton) {
        // A count of zero observable fields means subclasses have no local field ids to watch.
        super(_bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.messageView = messageView;
        this.detailView = detailView;
        this.secondButton = secondButton;
    }
}
