package agreement

import android.app.Activity
import android.view.View
import app.startup2.ChannelProvider
import com.garlatia.appstore.ui.agreement.AgreementActivity

/**
 * The agreement screen's buttons by flag: 0 agree, 1 disagree, 2 read the service agreement,
 * 3 read the privacy policy.
 */
class AgreementClickListener(private val activity: AgreementActivity, private val flag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any flag above 2 falls to the last branch and opens the privacy policy.
        when (flag) {
            0 -> {
                // The home screen reads this key before it loads (AppMarketActivity.checkAgreementAndLoad)
                ChannelProvider.prefs.preferences.edit().putBoolean("agreement_agreed", true).apply()
                // RESULT_OK is set only on agreement. Every other button leaves the result
                // unchanged.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            // Without agreement the app does not go on: its screens close and nothing is kept
            1 -> activity.finishAffinity()
            2 -> activity.showAgreementDialog("2")
            else -> activity.showAgreementDialog("1")
        }
    }
}
