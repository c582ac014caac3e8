package definitions;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import logging.EventLogger;
import params.ParamHolder;

/** The container's definitions by mapping, and the eager ones still to create. */
public final class DefinitionRegistry {
    public final Object koin;
    public final Object mappings = new ConcurrentHashMap();
    public final Object eagerInstances = new HashMap();
    public EventLogger logger;
    public Object scope;
    public ParamHolder params;

    public DefinitionRegistry(Object koin) {
        this.koin = koin;
    }

    /** A resolution context: logger, scope and parameters. */
    public DefinitionRegistry(EventLogger logger, Object scope, ParamHolder params) {
        this.koin = null;
        this.logger = logger;
        this.scope = scope;
        this.params = params;
    }
}
