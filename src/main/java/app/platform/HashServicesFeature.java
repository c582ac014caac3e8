package app.platform;

import app.platform2.GenericAndroidPlatform;

/** The services-hash database feature, provided by the platform state. */
public final class HashServicesFeature {
    public final GenericAndroidPlatform provider;

    public HashServicesFeature(GenericAndroidPlatform provider) {
        this.provider = provider;
    }
}
