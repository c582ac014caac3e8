/*
 * Gives a layout node's alignment handling a holder that is built with a reference back to this
 * delegate.
 */
package ui.layout

class AlignmentLinesDelegate(layoutNode: LayoutNode) {

    val alignmentLines = AlignmentLinesHolder(this)
}
