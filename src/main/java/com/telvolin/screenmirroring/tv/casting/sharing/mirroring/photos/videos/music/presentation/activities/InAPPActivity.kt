/*
 * Shows the subscription offer screen. Three price labels come from stored preference strings,
 * falling back to fixed defaults, with a period suffix added. The privacy and terms labels are
 * underlined across their full text. Each tappable view gets an InAppClickListener with its own
 * number. The "inappscreen" extra decides where back navigation goes.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.style.UnderlineSpan

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import app.billing.BillingHost
import analytics.Analytics
import databinding.ActivityInAppBinding
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.listeners.InAppClickListener
import androidx.viewbinding.ViewBinding as BindingHolder

class InAPPActivity : BaseActivity<ViewBinding>() {


    /**
     * Both lateinit fields are set in onCreate, so reading them earlier throws.
     */
    lateinit var purchaseHelper: BillingHost
    lateinit var preferenceManager: PrefsHelper
    var inAppScreen: String? = null
    val screenName = "Subscription_Screen"

    override fun inflateBinding(): BindingHolder {
        return ActivityInAppBinding.inflate(layoutInflater)
    }

    /**
     * super.onBackPressed runs first in every case. For "mirror" or "whiteboard" the screen also
     * finishes. For any other value, including a missing extra, HomeScreenActivity is started as
     * well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (inAppScreen == "mirror") {
            finish()
        } else if (inAppScreen == "whiteboard") {
            finish()
        } else {

            val intent = Intent(this, HomeScreenActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppSession.getInstance() != null) {
            Analytics.logScreen(
                screenName,
                screenName
            )
        }
        // The returned preferences object is not kept.
        PreferenceManager.getDefaultSharedPreferences(this)
        // The price labels below read PrefsHelper.prefs with !!, so it must be non-null by then.
        preferenceManager = PrefsHelper(this)
        val extras: Bundle? = intent.extras
        if (extras != null) {
            inAppScreen = extras.getString("inappscreen")
        }

        // After this, each price label shows the stored string or its default plus a suffix.
        // Example: a missing weekly key shows "$ 1.99 /week".
        purchaseHelper = BillingHost()

        (binding!! as ActivityInAppBinding).txtWeeklyPrice.text =
            PrefsHelper.prefs!!.getString(
                "IN_APP_WEEKLY_PRICE_CONSOLE",
                "$ 1.99"
            ) + " /week"
        (binding!! as ActivityInAppBinding).txtMonthlyPrice.text =
            PrefsHelper.prefs!!.getString(
                "IN_APP_MONTHLY_PRICE_CONSOLE",
                "$ 5.99"
            ) + " /month"
        (binding!! as ActivityInAppBinding).txtYearlyPrice.text =
            PrefsHelper.prefs!!.getString(
                "IN_APP_YEARLY_PRICE_CONSOLE",
                "$ 59.99"
            ) + " /year"

        val spanableTextPrivacy = SpannableString(getString(R.string.privacy_policy))
        // The span runs from 0 to the full string length with no flags, so the whole label is
        // underlined.
        spanableTextPrivacy.setSpan(UnderlineSpan(), 0, getString(R.string.privacy_policy).length, 0)
        (binding!! as ActivityInAppBinding).privacy.text = spanableTextPrivacy

        val spanableTextTerms = SpannableString(getString(R.string.terms_conditions))
        spanableTextTerms.setSpan(
            UnderlineSpan(),
            0,
            getString(R.string.terms_conditions).length,
            0
        )
        (binding!! as ActivityInAppBinding).txtTerms.text = spanableTextTerms

        // The cross, privacy, terms, weekly, monthly and yearly views get listener numbers 0 to 5
        // in that order.
        val inAppBinding = binding!! as ActivityInAppBinding
        inAppBinding.cross.setOnClickListener(InAppClickListener(this, 0))
        inAppBinding.privacy.setOnClickListener(InAppClickListener(this, 1))
        inAppBinding.txtTerms.setOnClickListener(InAppClickListener(this, 2))
        inAppBinding.weekly.setOnClickListener(InAppClickListener(this, 3))
        inAppBinding.monthly.setOnClickListener(InAppClickListener(this, 4))
        inAppBinding.yearly.setOnClickListener(InAppClickListener(this, 5))


    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
