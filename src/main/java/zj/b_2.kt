package zj

/** Koin's log level. */
typealias b_2 = org.koin.core.logger.Level
