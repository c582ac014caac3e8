/*
 * Fragment that only inflates the second onboarding layout. It does not attach the view to the
 * container, because the fragment manager places the returned view itself.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

class SecondOnBoardingFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding_second, container, false)
    }
}
