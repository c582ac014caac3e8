/*
 * Pairs a view model class with the function that builds it from extras.
 */
package app.viewmodel2

class Initializer(val viewModelClass: Class<*>, val initializerFn: (ModelExtras) -> Any?)
