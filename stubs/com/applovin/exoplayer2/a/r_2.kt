// Stand-in for the consent-gathering success lambda (obfuscated r_2): shows the form if required, then ends gathering.
package com.applovin.exoplayer2.a

import android.app.Activity
import ca.e_2
import com.bumptech.glide.f_2
import consent.ConsentManager

class r_2(val activity: Activity, val manager: ConsentManager, val onComplete: (Any?) -> Any?, val kind: Int) : e_2 {
    override fun onConsentInfoUpdateSuccess() {
        f_2.G(activity) { status -> onComplete(status) }
    }
}
