package consent

import android.app.Activity
import com.google.android.gms.internal.consent_sdk.zzc

/** Holds the activity's consent information. */
class ConsentManager(activity: Activity) {
    val consentInformation: Any = zzc.zza(activity).zzb()
}
