package updates

/** The billing result that the purchases listener is told (g5.i_2: its response code). */
typealias UpdateResult = g5.i_2
