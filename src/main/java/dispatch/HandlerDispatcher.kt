package dispatch

import android.os.Handler

/** Dispatches work through a Handler. */
class HandlerDispatcher(@JvmField val handler: Handler)
