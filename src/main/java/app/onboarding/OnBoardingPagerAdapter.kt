/*
 * Hands a FragmentManager to z0; c() always returns 3, and d() returns the position as decimal
 * text, e.g. 2 gives "2".
 */
package app.onboarding

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.z0

class OnBoardingPagerAdapter(fragmentManager: FragmentManager) : z0(fragmentManager) {
    override fun c(): Int {
        return 3
    }

    override fun d(position: Int): CharSequence {
        return position.toString()
    }
}
