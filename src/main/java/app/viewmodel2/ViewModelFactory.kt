/*
 * Factory that builds a view model from the initializer registered for the requested class.
 */
package app.viewmodel2

import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2

class ViewModelFactory(vararg val initializers: Initializer) : x0_2 {

    @Suppress("UNCHECKED_CAST")
    override fun <T : u0_2> b(modelClass: Class<T>, extras: ModelExtras) : T {
        var viewModel: u0_2? = null
        // The loop does not stop at a match, so the last matching initializer wins. A result that
        // is not a u0_2 becomes null and throws below.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializerFn(extras) as? u0_2
            }
        }

        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

        return viewModel as T
    }
}
