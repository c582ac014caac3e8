package factory;

/** Where a factory's values come from. */
public interface FactorySource {
}
