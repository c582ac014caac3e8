package concurrent

import android.os.StrictMode

/** The priority and StrictMode policy a worker thread runs with. */
class ThreadPriorityConfig(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)
