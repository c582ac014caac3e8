/*
 * Shows the web page whose address comes in the intent's "URL" extra, in a WebView with an
 * editable address bar. onCreate loads the page, logs an analytics screen event when the URL
 * matches one of three sites and a session exists, and wires the search and return buttons. Back
 * presses open a confirmation dialog carrying a medium-rectangle ad, and only its yes button
 * finishes the activity.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting

import app.ads.AdLoaderHelper
import analytics.Analytics
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import callbacks.BrowserWebViewClient
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import databinding.ActivityWebBrowserBinding
import app.ui.binding.BackPressDialogBinding
import app.settings.AppSession

class WebBrowserActivity : BaseActivity<ActivityWebBrowserBinding>() {
    /**
     * Created in onCreate and used by showExitDialog, so the dialog relies on onCreate having run
     * first.
     */
    lateinit var adsManager : AdLoaderHelper
    override fun createBinding(): ActivityWebBrowserBinding {
        return ActivityWebBrowserBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    fun showExitDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val binding = BackPressDialogBinding.inflate(LayoutInflater.from(this))
        dialogBuilder.setCancelable(true)
        dialogBuilder.setView(binding.root)
        // The ad loads into the dialog's own layout before the dialog is created and shown.
        adsManager.loadMediumRectangle(binding.bannerAdLayout, binding.shimmerFrame.containerShimmerLayout)
        binding.dialogMessage.text = resources.getString(R.string.confirmation_text_leave)
        val alertDialog = dialogBuilder.create()
        // Yes finishes the activity and dismisses the dialog; No only dismisses it, which keeps
        // the page open.
        binding.yesButton.setOnClickListener {
            finish()
            alertDialog.dismiss()
        }
        binding.noButton.setOnClickListener {
            alertDialog.dismiss()
        }
        // The window fills the width, fits the content's height and has a transparent background,
        // so only the inflated layout is drawn.
        alertDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       adsManager = AdLoaderHelper(this, this)

        // The "URL" extra is required; the same value also fills the address bar and drives the
        // analytics checks below.
        val myUrl = intent.getStringExtra("URL")!!
        binding.webview.loadUrl(myUrl)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.canGoBack()
        binding.webview.webViewClient = BrowserWebViewClient(
            this
        )
        binding.url.setText(intent.getStringExtra("URL"))
        if (u_2.p(intent.getStringExtra("URL")!!, "https://youtube.com/")) {
            if (AppSession.getSession() != null)
                Analytics.logEvent("Youtube_Screen", "Youtube_Screen")
        } else if (u_2.p(intent.getStringExtra("URL")!!, "https://vimeo.com/")) {
            if (AppSession.getSession() != null)
                Analytics.logEvent("Vimeo_Screen", "Vimeo_Screen")
        } else if (u_2.p(intent.getStringExtra("URL")!!, "https://www.google.com/")) {
            if (AppSession.getSession() != null)
                Analytics.logEvent("ChromeCast_Screen", "ChromeCast_Screen")
        }
        binding.returnBtn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The address bar text is loaded exactly as typed, and a fresh BrowserWebViewClient is
        // installed each time.
        binding.searchBtn.setOnClickListener {
            binding.webview.loadUrl(binding.url.text.toString())
            binding.webview.webViewClient = BrowserWebViewClient(
                this
            )
        }
    }

}

/** The obfuscated String.contains(other), for this package's screens. */
internal object u_2 {
    fun p(text: String, other: String) = text.contains(other)
}
