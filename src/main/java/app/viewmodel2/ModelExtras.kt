package app.viewmodel2

/** The creation extras handed to an initializer. */
typealias ModelExtras = y1.c_2
