package factories;

import java.util.concurrent.Callable;

import definitions.DefinitionRegistry;

/** Creates its instance once and keeps it. */
public final class SingleFactory extends InstanceFactory {
    private final Callable<Object> creator;
    private Object value;

    public SingleFactory(Object definition, Callable<Object> creator) {
        super(definition);
        this.creator = creator;
    }

    @Override
    public synchronized Object create(DefinitionRegistry context) {
        if (value == null) {
            try {
                value = creator.call();
            } catch (Exception e) {
                throw new IllegalStateException("Could not create " + definition, e);
            }
        }
        return value;
    }
}
