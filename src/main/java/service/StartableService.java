package service;

import core.ServiceDescription;

/** A service an app declares in its whisperplay XML: its description and owning package. */
public abstract class StartableService {
    public ServiceDescription description;
    public String packageName;
    public String appId;

    public ServiceDescription getDescription() {
        return description;
    }
}
