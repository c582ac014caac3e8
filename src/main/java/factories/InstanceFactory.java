package factories;

import definitions.DefinitionRegistry;

/** Creates instances of one definition. */
public abstract class InstanceFactory {
    public final Object definition;

    public InstanceFactory(Object definition) {
        this.definition = definition;
    }

    public abstract Object create(DefinitionRegistry context);
}
