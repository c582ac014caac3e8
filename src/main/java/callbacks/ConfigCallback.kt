package callbacks

/** Told when the ad configuration is ready. */
interface ConfigCallback
