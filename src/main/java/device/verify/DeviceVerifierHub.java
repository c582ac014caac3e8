package device.verify;

import discovery.DiscoveryManager2;

/**
 * Hosts the device found and device lost verifiers.
 */
public final class DeviceVerifierHub {

    public DeviceFoundVerifier foundVerifier;
    public DeviceLostVerifier lostVerifier;

    /**
     * States whether the verifier is ready to perform its job or not.
     */
    public volatile boolean ready;

    public DeviceVerifierHub(final DiscoveryManager2 deviceManager)
    {
        // The lost verifier is built first because the found verifier takes it as a constructor
        // argument.
        lostVerifier = new DeviceLostVerifier(deviceManager);
        foundVerifier = new DeviceFoundVerifier(deviceManager, lostVerifier);

        ready = false;
    }
}
