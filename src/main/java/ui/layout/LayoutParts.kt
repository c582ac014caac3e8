package ui.layout

/** The base of every coordinator in a node chain. */
open class BaseCoordinator

/** The tail node of a node chain. */
class InnerTail

/** The measure policy a node has before one is set. */
class DummyMeasurePolicy {
    override fun toString() = "DummyMeasurePolicy"
}
