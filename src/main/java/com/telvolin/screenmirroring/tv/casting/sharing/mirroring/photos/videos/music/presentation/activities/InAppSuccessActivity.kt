/*
 * Shows the screen that follows a purchase. inflateBinding inflates the layout, checks that four
 * child views exist and builds an InAppSuccessBinding holding only imgDone and imgSuccess.
 * onCreate then logs a purchase event, plays the animated success image and sets a click listener
 * on imgDone. onCreate reads binding after super.onCreate and casts it to InAppSuccessBinding, so
 * it relies on the binding being the one inflateBinding returned.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import app.settings.AppSession
import analytics.Analytics
import app.ui.binding.InAppSuccessBinding
import util.Log2 as ViewFinder
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import androidx.viewbinding.ViewBinding as BindingHolder
import app.ui.ActionClickListener

class InAppSuccessActivity : BaseActivity<ViewBinding>() {
    /**
     * The screen name passed to Analytics.logEvent. The getter returns the same fixed string on
     * every read.
     */
    val screenName: String
        get() = "Subscription_Success"

    override fun inflateBinding(): BindingHolder {
        // The layout is inflated with a null parent and is not attached, so the root is returned
        // as is and is later cast to ConstraintLayout.
        val view: View = layoutInflater.inflate(R.layout.activity_in_app_success, null, false)
        var i: Int = R.id.imgDone
        // The variable i is reused for each ID, so the exception message can name, through
        // getResourceName, whichever required view was not found.
        val imgDone: TextView? = ViewFinder.findChildViewById(i, view) as TextView?
        if (imgDone == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        }
        i = R.id.imgSuccess
        val imgSuccess: ImageView? = ViewFinder.findChildViewById(i, view) as ImageView?
        if (imgSuccess == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        }
        i = R.id.textView6
        // textView6 and txtSuccess are only checked for presence and are not stored. A missing one
        // still stops inflation with a NullPointerException.
        if (ViewFinder.findChildViewById(i, view) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        }
        i = R.id.txtSuccess
        if (ViewFinder.findChildViewById(i, view) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        }
        return InAppSuccessBinding(view as ConstraintLayout, imgDone, imgSuccess)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The event is logged only when an AppSession instance exists. Without one, the screen
        // still loads but nothing is logged.
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, "Subscription_Purchased")
        }
        val requestManager: RequestManager = Glide.with(this)
        // Animated success image from the raw resources
        val gifRequest = requestManager.asGif()
        // The raw premium_success resource is loaded into imgSuccess with center crop set
        // before the target.
        var requestBuilder = gifRequest.load(R.raw.premium_success)
        requestBuilder = requestBuilder.centerCrop()
        // Loading starts when into() is called, with center crop already set. The next line sets
        // an ActionClickListener on imgDone, built from this activity and the value 4.
        requestBuilder.into((binding as InAppSuccessBinding).imgSuccess)
        (binding as InAppSuccessBinding).imgDone.setOnClickListener(ActionClickListener(this, 4))
    }

    companion object {
        const val defaultFlag = 0
    }
}
