/*
 * Shows an agreement screen with positive and negative buttons and two links, each given a
 * listener that carries a flag: 0 (defaultFlag) for positive, 1 for negative, 2 for agreement, 3
 * for policy. The back key is ignored, so the user can leave only through these views.
 * showAgreementDialog reuses one dialog fragment per content key, found by tag, and creates it
 * only when none is registered.
 */
package com.garlatia.appstore.ui.agreement

import agreement.AgreementClickListener
import agreement.AgreementContentDialog
import agreement.AgreementKeyListener
import androidx.viewbinding.ViewBinding
import app.binding.AgreementBinding
import com.tv.base.ui.BaseVBActivity
import app.logging.AppLogger

class AgreementActivity: BaseVBActivity<ViewBinding>() {

    override fun createViewBinding(): ViewBinding {
        return AgreementBinding.inflate(layoutInflater)
    }

    /**
     * Key listeners go only on the two buttons, while click listeners go on all four views.
     */
    override fun init() {
        (binding as AgreementBinding).agreementPositiveButton.setOnKeyListener(AgreementKeyListener(defaultFlag))
        (binding as AgreementBinding).agreementNegativeButton.setOnKeyListener(AgreementKeyListener(1))

        (binding as AgreementBinding).agreementPositiveButton.setOnClickListener(AgreementClickListener(this, defaultFlag))
        (binding as AgreementBinding).agreementNegativeButton.setOnClickListener(AgreementClickListener(this, 1))
        (binding as AgreementBinding).agreement.setOnClickListener(AgreementClickListener(this, 2))
        (binding as AgreementBinding).policy.setOnClickListener(AgreementClickListener(this, 3))
    }

    override fun onBackPressed() {
        // The back key does nothing on this screen
    }

    override fun onResume() {
        super.onResume()
        (binding as AgreementBinding).agreement.requestFocus()
    }

    fun showAgreementDialog(contentKey: String){
        // The key is part of the tag, so each key gets its own fragment; key "x" gives
        // "AgreementContentDialog-x".
        val tag = "AgreementContentDialog-${contentKey}"
        var agreementDialog = supportFragmentManager.findFragmentByTag(tag)
        // A null lookup result also fails the is-check, so a missing fragment is created here.
        if (agreementDialog !is AgreementContentDialog) {
            AppLogger.logError("AndroidAutoSize", "NO CACHE")
            agreementDialog = AgreementContentDialog()
        }
        // The key is set before show and also on a dialog that is already added.
        agreementDialog.contentKey = contentKey
        // Showing an already added fragment again would add it twice, so it is shown only when not
        // yet added.
        if (!agreementDialog.isAdded) {
            agreementDialog.show(supportFragmentManager, tag)
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
