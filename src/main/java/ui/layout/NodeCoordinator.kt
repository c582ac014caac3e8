/*
 * Provides the base coordinator for a layout node, which can be called as a one-argument function:
 * invoke checks the argument with Casts.requireType and returns Unit. Construction creates a
 * kind-1 DispatchLambda, which does nothing.
 */
package ui.layout

import alignment.AlignmentLinesQueryOwner
import common.Casts
import graphics.ReusableLayerScope

abstract class NodeCoordinator(val layoutNode: LayoutNode) :
    BaseCoordinator(), AlignmentLinesQueryOwner, Function1<Any?, Any?> {

    init {
        DispatchLambda(this, 1)
    }

    final override fun invoke(canvas: Any?): Any? {
        Casts.requireType(canvas)
        return Unit
    }

    companion object {
        init {
            ReusableLayerScope()
        }
    }
}
