package kf

/** Observes the ad web view. */
interface WebViewObserver
