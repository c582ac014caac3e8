package collection

/** A growable vector of nodes; listView is its cached list view. */
class NodeVector(@JvmField var content: Array<out Any?>) {
    var size = 0
    var listView: VectorListView? = null
}

/** A list view over a node vector. */
class VectorListView(val vector: NodeVector)
