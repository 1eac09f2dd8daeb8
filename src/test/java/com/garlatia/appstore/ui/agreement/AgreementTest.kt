/*
 * Tests the agreement gate. AgreementActivity ignores back and finishes only when the user
 * answers. It stores the agreed flag only on the positive button and returns RESULT_OK. The home
 * screen starts it for a result while the flag is false and stops asking once the flag is set.
 */
package com.garlatia.appstore.ui.agreement

import android.app.Activity
import android.view.KeyEvent
import app.binding.AgreementBinding
import app.startup2.ChannelProvider
import com.garlatia.appstore.ui.AppMarketActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    /**
     * The default of false makes a missing key count as not agreed.
     */
    private fun agreed() = ChannelProvider.prefs.preferences.getBoolean("agreement_agreed", false)

    private fun open() = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()

    @Test
    fun onlyAgreeingPassesTheGateAndIsKept() {
        val refused = open()
        // Back is ignored: the screen stays until it is answered
        refused.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        refused.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(refused.isFinishing)
        (refused.binding as AgreementBinding).agreementNegativeButton.performClick()
        assertTrue(refused.isFinishing)
        // Declining finishes the screen but leaves the flag unset.
        assertFalse(agreed())

        val accepted = open()
        (accepted.binding as AgreementBinding).agreementPositiveButton.performClick()
        assertTrue(accepted.isFinishing)
        // RESULT_OK is the result the home screen receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).resultCode)
        assertTrue(agreed())
    }

    @Test
    fun homeScreenAsksForAgreementUntilAgreed() {
        // The flag is cleared explicitly so the test does not depend on what an earlier write left
        // in the shared preferences.
        ChannelProvider.prefs.preferences.edit().putBoolean("agreement_agreed", false).commit()
        val home = Robolectric.buildActivity(AppMarketActivity::class.java).setup().get()
        val asked = shadowOf(home).nextStartedActivityForResult
        assertEquals(AgreementActivity::class.java.name, asked.intent.component!!.className)
        ChannelProvider.prefs.preferences.edit().putBoolean("agreement_agreed", true).commit()
        // Once the flag is set and the result arrives, the home screen must not start a second
        // agreement screen.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertNull(shadowOf(home).nextStartedActivityForResult)
    }
}
