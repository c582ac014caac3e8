/*
 * Pager adapter that inflates one page view per IntroPage, fills in its image, title and
 * description, and adds it to the container. The page view itself is returned as the page key, so
 * f() matches a view against its key by equality and a() removes that same view.
 */
package onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import w2.a_2

class IntroPagerAdapter(
    private val context: Context,
    private val screens: ArrayList<IntroPage>
) : a_2() {

    override fun c(): Int {
        return screens.size
    }

    override fun e(container: ViewGroup, position: Int): Any {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val screenView = inflater!!.inflate(R.layout.layout_screen, null)

        val introImg = screenView.findViewById<ImageView>(R.id.intro_img)!!
        val introTitle = screenView.findViewById<TextView>(R.id.intro_title)!!
        val introDescription = screenView.findViewById<TextView>(R.id.intro_description)!!
        introTitle.text = screens[position].title
        introDescription.text = screens[position].description
        introImg.setImageResource(screens[position].imageResId)

        container.addView(screenView)

        // The returned view becomes the key that f() and a() later receive.
        return screenView
    }

    override fun f(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun a(container: ViewGroup, `object`: Any) {
        container.removeView(`object` as View)
    }


}
