/*
 * Builds a layout node's coordinator chain, in which one InnerNodeCoordinator serves as both the
 * inner and the outer coordinator and its tail is also the head. toString walks from head to tail;
 * because both are the same object, it yields [].
 */
package ui.layout

class NodeChain(layoutNode: LayoutNode) {

    val innerCoordinator = InnerNodeCoordinator(layoutNode)
    val outerCoordinator: InnerNodeCoordinator = innerCoordinator
    val tail: InnerTail = outerCoordinator.tail
    val head: InnerTail = tail

    override fun toString(): String {
        val builder = StringBuilder("[")
        var node: InnerTail? = head
        val last: InnerTail? = tail
        // Lists the nodes from head to tail
        if (node !== last) {
            while (node != null && node !== last) {
                builder.append(node.toString())
                if (last == null) {
                    builder.append("]")
                    break
                }
                builder.append(",")
                node = null
            }
        } else {
            builder.append("]")
        }
        return builder.toString()
    }
}
