/*
 * A transparent dialog fragment that inflates dialog_agreement_content and fills its title and
 * body from string resources chosen by contentKey when the view is created.
 */
package agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlatia.appstore.R
import com.tv.base.ui.BaseDialogFragment

/**
 * Shows the text of contentKey: "2" the service agreement, "1" the privacy policy.
 */
class AgreementContentDialog : BaseDialogFragment() {

    /**
     * Read only in onCreateView, so it must be set before the dialog is shown; any value but "2",
     * the empty default included, gives the privacy policy.
     */
    var contentKey: String = ""

    init {
        // Set in init so the style holds before the dialog is built; style 0 is the normal dialog
        // style.
        setStyle(0, R.style.TransparentDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_agreement_content, container, false)
        val isAgreement = contentKey == "2"
        view.findViewById<TextView>(R.id.agreement_title)!!
            .setText(if (isAgreement) R.string.service_agreement else R.string.privacy_statement)
        view.findViewById<TextView>(R.id.agreement_content)!!
            .setText(if (isAgreement) R.string.service_agreement_content else R.string.privacy_statement_content)
        return view
    }
}
