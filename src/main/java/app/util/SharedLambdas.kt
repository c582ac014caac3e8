package app.util

import hi.a_2

/** Lambdas shared by several builders. */
object SharedLambdas {
    @JvmField
    val emptyBuilder: (a_2) -> Unit = {}
}
