/*
 * Shows the settings screen. createBinding inflates activity_settings, checks that every listed
 * view exists, and packs the clickable ones into an ActivitySettingsBinding. onCreate reads that
 * binding to attach a SettingsClickListener with a distinct code to each control. settingsBinding
 * throws while the base binding is null, so the wiring comes after super.onCreate. onDestroy
 * dismisses a dialog that is still showing.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import androidx.appcompat.app.AlertDialog as AdDialog
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import util.Log2 as ViewUtils
import binding.ActivitySettingsBinding
import app.listeners.SettingsClickListener
import androidx.viewbinding.ViewBinding as BindingHolder

class ActivitySettings : BaseActivity<ViewBinding>() {

    /**
     * Overrides the base dialog slot; onDestroy dismisses it if it is still visible.
     */
    override var dialog: AdDialog? = null

    val screenName = "Setting_Screen"

    /**
     * Lookups run in the order written, and the first absent id throws with its resource name. A
     * layout missing several views therefore reports only the first of them.
     */
    override fun createBinding(): BindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)

        // Fails on the first required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are only checked are cast and then discarded. A view found with the wrong
        // type throws ClassCastException instead of the missing-view error.
        ViewUtils.findChildViewById(R.id.btnContinue, view) as AppCompatButton? ?: missing(R.id.btnContinue)
        val btnLanguage = ViewUtils.findChildViewById(R.id.btnLanguage, view) as RelativeLayout?
            ?: missing(R.id.btnLanguage)
        val btnPremium = ViewUtils.findChildViewById(R.id.btnPremium, view) as ConstraintLayout?
            ?: missing(R.id.btnPremium)
        val btnPrivacyPolicy = ViewUtils.findChildViewById(R.id.btnPrivacyPolicy, view) as RelativeLayout?
            ?: missing(R.id.btnPrivacyPolicy)
        val btnRateUs = ViewUtils.findChildViewById(R.id.btnRateUs, view) as RelativeLayout?
            ?: missing(R.id.btnRateUs)
        val btnShare = ViewUtils.findChildViewById(R.id.btnShare, view) as RelativeLayout?
            ?: missing(R.id.btnShare)
        ViewUtils.findChildViewById(R.id.iconArrow1, view) as ImageView? ?: missing(R.id.iconArrow1)
        ViewUtils.findChildViewById(R.id.iconArrow2, view) as ImageView? ?: missing(R.id.iconArrow2)
        ViewUtils.findChildViewById(R.id.iconArrow3, view) as ImageView? ?: missing(R.id.iconArrow3)
        ViewUtils.findChildViewById(R.id.iconArrow4, view) as ImageView? ?: missing(R.id.iconArrow4)
        ViewUtils.findChildViewById(R.id.iconLanguage, view) as ImageView? ?: missing(R.id.iconLanguage)
        ViewUtils.findChildViewById(R.id.iconPremium, view) as ImageView? ?: missing(R.id.iconPremium)
        ViewUtils.findChildViewById(R.id.iconPrivacy, view) as ImageView? ?: missing(R.id.iconPrivacy)
        ViewUtils.findChildViewById(R.id.iconRate, view) as ImageView? ?: missing(R.id.iconRate)
        ViewUtils.findChildViewById(R.id.iconShare, view) as ImageView? ?: missing(R.id.iconShare)
        val ivback = ViewUtils.findChildViewById(R.id.ivback, view) as ImageView?
            ?: missing(R.id.ivback)
        ViewUtils.findChildViewById(R.id.layoutGeneral, view) as MaterialCardView? ?: missing(R.id.layoutGeneral)
        ViewUtils.findChildViewById(R.id.layoutSecurity, view) as MaterialCardView? ?: missing(R.id.layoutSecurity)
        ViewUtils.findChildViewById(R.id.layoutTitle, view) as ConstraintLayout? ?: missing(R.id.layoutTitle)
        // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
        // here with ClassCastException.
        val root = view as ConstraintLayout
        ViewUtils.findChildViewById(R.id.txtGeneral, view) as TextView? ?: missing(R.id.txtGeneral)
        ViewUtils.findChildViewById(R.id.txtSecurity, view) as TextView? ?: missing(R.id.txtSecurity)
        ViewUtils.findChildViewById(R.id.txtTitle, view) as TextView? ?: missing(R.id.txtTitle)
        ViewUtils.findChildViewById(R.id.txtUnlock, view) as TextView? ?: missing(R.id.txtUnlock)
        val viewChild = ViewUtils.findChildViewById(R.id.view, view) as View?
            ?: missing(R.id.view)

        // Only the root, the five rows, the back icon and the view with id view are kept. The
        // positional order must match the binding constructor.
        return ActivitySettingsBinding(
            root, btnLanguage, btnPremium, btnPrivacyPolicy, btnRateUs, btnShare, ivback, viewChild
        )
    }

    /**
     * Throws NullPointerException while the base binding is null, or ClassCastException if it
     * holds another binding type.
     */
    private val settingsBinding get(): ActivitySettingsBinding = binding!! as ActivitySettingsBinding

    /**
     * finish runs first, so the default back handling then acts on an activity that is already
     * finishing.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsBinding.run {
            // Each control gets its own listener instance that differs only in its code: back 0
            // (defaultCode), premium 1, language 2, rate 3, share 4 and privacy 5.
            ivback.setOnClickListener(SettingsClickListener(this@ActivitySettings, defaultCode))
            btnPremium.setOnClickListener(SettingsClickListener(this@ActivitySettings, 1))
            btnLanguage.setOnClickListener(SettingsClickListener(this@ActivitySettings, 2))

            // Reads btnRateUs through a second settingsBinding access, which returns the same
            // binding as the run receiver.
            this@ActivitySettings.settingsBinding.btnRateUs.setOnClickListener(SettingsClickListener(this@ActivitySettings, 3))

            btnShare.setOnClickListener(SettingsClickListener(this@ActivitySettings, 4))
            btnPrivacyPolicy.setOnClickListener(SettingsClickListener(this@ActivitySettings, 5))
        }
    }

    override fun onDestroy() {
        // The comparison with true also covers a null dialog, which is skipped rather than
        // dereferenced.
        if (dialog?.isShowing == true)
            dialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * Code passed to the listener on the back icon.
         */
        const val defaultCode = 0
    }
}
