/*
 * Keeps only the application context derived from the given context.
 */
package font

import android.content.Context

class AppContextHolder(
    context: Context
) {
    val appContext: Context = context.applicationContext
}
