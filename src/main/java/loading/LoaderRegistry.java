package loading;

import java.util.HashMap;
import java.util.Map;

/** Loaders registered by model and data class. */
public class LoaderRegistry {
    private final Map<String, ModelLoader> loaders = new HashMap<>();

    public ModelLoader build(Class model, Class data) {
        return loaders.get(model.getName() + "->" + data.getName());
    }
}
