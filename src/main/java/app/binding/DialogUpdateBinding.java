/*
 * Keeps the views of the inflated update dialog so the dialog code can set the texts and button
 * handlers directly; inflate builds the layout and the private constructor finds each view by id
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garlatia.appstore.R;

/**
 * Views of dialog_update: the offered version, its notes and the two buttons.
 */
public final class DialogUpdateBinding implements ViewBinding {
    private final View rootView;
    public final TextView updateTitle;
    public final TextView updateMessage;
    public final Button updateConfirm;
    public final Button updateCancel;

    /**
     * findViewById gives null for an id the layout lacks, so each field is null in that case.
     */
    private DialogUpdateBinding(View rootView) {
        this.rootView = rootView;
        this.updateTitle = rootView.findViewById(R.id.update_title);
        this.updateMessage = rootView.findViewById(R.id.update_message);
        this.updateConfirm = rootView.findViewById(R.id.update_confirm);
        this.updateCancel = rootView.findViewById(R.id.update_cancel);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, inflate returns parent itself, so getRoot gives the parent, though
     * the ids are still found beneath it; with false it gives the layout's own root.
     */
    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogUpdateBinding(inflater.inflate(R.layout.dialog_update, parent, attachToParent));
    }
}
