package requests

import com.bumptech.glide.manager.q_2

/** UMP request parameters: the debug settings (or none) and the under-age tag. */
class ConsentRequestConfig(builder: q_2) {
    val debugSettings: Any? = builder.d
    val tagForUnderAgeOfConsent: Boolean = builder.e
}
