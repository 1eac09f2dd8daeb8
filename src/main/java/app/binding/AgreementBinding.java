/*
 * Keeps the views of the inflated agreement layout so the screen reaches its buttons and links
 * without repeated lookups; inflate builds the layout and the private constructor finds each view
 * by id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garlatia.appstore.R;

/**
 * Views of activity_agreement: the agree and disagree buttons and the links to the service
 * agreement and the privacy policy.
 */
public final class AgreementBinding implements ViewBinding {
    private final View rootView;
    public final Button agreementPositiveButton;
    public final Button agreementNegativeButton;
    public final TextView agreement;
    public final TextView policy;

    /**
     * findViewById gives null for an id the layout lacks, so each field is null in that case.
     */
    private AgreementBinding(View rootView) {
        this.rootView = rootView;
        this.agreementPositiveButton = rootView.findViewById(R.id.agreement_positive_button);
        this.agreementNegativeButton = rootView.findViewById(R.id.agreement_negative_button);
        this.agreement = rootView.findViewById(R.id.agreement);
        this.policy = rootView.findViewById(R.id.policy);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AgreementBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the layout's root are not turned into layout
        // params until a caller attaches the view.
        return new AgreementBinding(inflater.inflate(R.layout.activity_agreement, null, false));
    }
}
