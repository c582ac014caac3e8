/*
 * Routes clicks on the browser screen to one action chosen by the index fixed at construction.
 * Index 0 hands control to the activity's back handling. Index 1 reads the search field and passes
 * a web search URL to any external app that can open it. Indexes 2 to 8, and every other value,
 * open WebBrowserActivity with a fixed site URL in the "URL" extra. Every branch except 0 logs an
 * analytics event first, but only when AppSession.current() is non-null.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import analytics.Analytics
import app.settings.AppSession
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.BrowserSocialActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.WebBrowserActivity
import app.ui.binding.SearchBinding

/**
 * Each instance gets its own index, so the index alone sets the behavior, and the clicked view
 * passed to onClick is never read.
 */
class BrowserSocialClickListener(private val activity: BrowserSocialActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                BrowserSocialActivity.onBackClick(activity)
            }
            1 -> {
                // With no current session the event is simply skipped, and the click still goes on
                // to its action.
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_browse")
                }
                // activity.binding must be a SearchBinding for this cast to succeed, and the field
                // text is read at click time.
                val searchQuery = (activity.binding as SearchBinding).searchInput.text.toString()
                // Uri.encode percent-escapes the query so it stays one q value, e.g. "tv cast"
                // becomes q=tv%20cast. An empty field still gives a search URL with an empty q.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchQuery)))

                // resolveActivity returns null when no installed app handles the view intent.
                // Checking first avoids the ActivityNotFoundException that startActivity would
                // throw, and shows a short toast instead.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "No app found to handle the search.", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_facebook")
                }
                // Cases 2 to 8 differ only in the event name and the URL string put under the
                // "URL" extra key.
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://www.facebook.com/")
                activity.startActivity(i)
            }
            3 -> {
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_tiktok")
                }
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://www.tiktok.com/")
                activity.startActivity(i)
            }
            4 -> {
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_google")
                }
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://www.google.com/")
                activity.startActivity(i)
            }
            5 -> {
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_instagram")
                }
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://www.instagram.com/")
                activity.startActivity(i)
            }
            6 -> {
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_twitter")
                }
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://twitter.com/?lang=en")
                activity.startActivity(i)
            }
            7 -> {
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_topbuzz")
                }
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://twitter.com/topbuzz?lang=en")
                activity.startActivity(i)
            }
            8 -> {
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_skype")
                }
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://www.skype.com/en/")
                activity.startActivity(i)
            }
            else ->{
                // Any index outside 0 to 8, negative ones included, ends here and opens the
                // fallback site.
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.logTag, "TVCast_browser_dailymotion")
                }
                val i = Intent(activity, WebBrowserActivity::class.java)
                i.putExtra("URL", "https://www.dailymotion.com/")
                activity.startActivity(i)
            }
        }
    }

}
