/*
 * Routes clicks on the in-app purchase screen by flag. Flag 0 closes or leaves the screen, 1 and 2
 * open web pages, and 3, 4 and any larger value set up a billing client on the activity's
 * purchaseHelper. The billing branches rebind purchaseHelper to this activity, build client
 * parameters, check the purchase listener and the pending-purchase setting, store the new client
 * in billingClient, and then pass billing with an index to client.Q.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import analytics.Analytics

class InAppClickListener(val activity: InAPPActivity, val flag: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val act = activity
        when (flag) {
            0 -> {
                // The event is logged only when AppSession.currentUser() is non-null.
                if (AppSession.currentUser() != null) {
                    Analytics.logEvent(act.screenName, "Subscription_cross")
                }
                // Screens opened from "mirror" or "whiteboard" just finish. Any other value
                // launches HomeScreenActivity without finishing this activity, so it stays on the
                // back stack.
                if (act.inAppScreen.equals("mirror")) {
                    act.finish()
                } else if (act.inAppScreen.equals("whiteboard")) {
                    act.finish()
                } else {
                    act.startActivity(
                        Intent(
                            act,
                            HomeScreenActivity::class.java
                        )
                    )
                }
            }
            1 -> {
                // When no app can show the link, the ActivityNotFoundException is caught and a
                // short toast (duration 0) reports it instead of crashing.
                try {
                    act.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(act, act.getResources().getString(R.string.document_not_supported), 0)
                        .show()
                }
            }
            2 -> {
                // Same handling as flag 1, with a different address.
                try {
                    act.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://sites.google.com/view/example-apps/home")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(act, act.getResources().getString(R.string.document_not_supported), 0)
                        .show()
                }
            }
            3 -> {
                val billing = act.purchaseHelper
                // Every click rebinds context, activity and a fresh preferences object, so the
                // helper always works against this activity.
                billing.context = act
                billing.activity = act
                billing.preferences = PrefsHelper(act)
                val builder = f4.f_2(1)
                builder.a = true
                val pendingParams = f4.f_2(true, builder.b)
                val listener = billing.purchaseListener
                // A null purchaseListener throws before any client is built, which leaves the
                // previous billingClient in place. The pending-purchase check below throws in the
                // same way when pendingParams.a is false.
                if (listener == null) {
                    throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                }
                if (!pendingParams.a) {
                    throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                }
                val client = if (listener != null) {
                    g5.b_2(pendingParams, act, listener)
                } else {
                    g5.b_2(pendingParams, act)
                }
                // Each click replaces billingClient with a newly built client.
                billing.billingClient = client
                // Cases 3, 4 and the fallback differ only in this integer, 0, 1 and 2
                // respectively; a flag such as 5 also passes 2.
                client.Q(androidx.recyclerview.widget.q0_2(billing, 0))
            }
            4 -> {
                val billing = act.purchaseHelper
                billing.context = act
                billing.activity = act
                billing.preferences = PrefsHelper(act)
                val builder = f4.f_2(1)
                builder.a = true
                val pendingParams = f4.f_2(true, builder.b)
                val listener = billing.purchaseListener
                if (listener == null) {
                    throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                }
                if (!pendingParams.a) {
                    throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                }
                val client = if (listener != null) {
                    g5.b_2(pendingParams, act, listener)
                } else {
                    g5.b_2(pendingParams, act)
                }
                billing.billingClient = client
                // Same steps as flag 3, passing 1.
                client.Q(androidx.recyclerview.widget.q0_2(billing, 1))
            }
            else -> {
                val billing = act.purchaseHelper
                billing.context = act
                billing.activity = act
                billing.preferences = PrefsHelper(act)
                val builder = f4.f_2(1)
                builder.a = true
                val pendingParams = f4.f_2(true, builder.b)
                val listener = billing.purchaseListener
                if (listener == null) {
                    throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                }
                if (!pendingParams.a) {
                    throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                }
                val client = if (listener != null) {
                    g5.b_2(pendingParams, act, listener)
                } else {
                    g5.b_2(pendingParams, act)
                }
                billing.billingClient = client
                client.Q(androidx.recyclerview.widget.q0_2(billing, 2))
            }
        }
    }
}
