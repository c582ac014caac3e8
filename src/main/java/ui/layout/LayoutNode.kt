/*
 * Models a layout node that, when built, advances a shared id counter and sets up an empty child
 * vector, the shared dummy measure policy, a maximal depth, its own node chain and an
 * alignment-lines delegate. toString reports the class name, identity hash, child count and
 * measure policy.
 */
package ui.layout

import android.support.v4.media.session.n_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.v0_2
import collection.NodeVector
import collection.VectorListView
import ids.IdGenerator
import snapshot.StructuralPolicy
import unit.LayoutDensity

class LayoutNode {
    val children: n_2
    val measurePolicy: DummyMeasurePolicy
    val depth: Int
    val nodeChain: NodeChain
    val alignmentLinesDelegate: AlignmentLinesDelegate

    init {
        // Each node advances the shared IdGenerator counter by one when it is built.
        IdGenerator.counter.addAndGet(1)
        // Reserves room for 16 children up front; the kind-0 DispatchLambda does nothing when
        // invoked.
        children = n_2(NodeVector(arrayOfNulls<LayoutNode>(16)), DispatchLambda(this, 0))
        measurePolicy = dummyMeasurePolicy
        ParcelableSnapshotMutableState(null, StructuralPolicy.instance)
        LayoutDensity(1.0f, 1.0f)
        // Every node starts at Int.MAX_VALUE, the largest value the depth comparator
        // (MultiComparator kind 0) can see, so it sorts after any node with a smaller depth.
        depth = Int.MAX_VALUE
        nodeChain = NodeChain(this)
        alignmentLinesDelegate = AlignmentLinesDelegate(this)
    }

    /**
     * Throws ClassCastException if the children holder's field is not a NodeVector.
     */
    fun childVector(): NodeVector = children.d as NodeVector

    override fun toString(): String {
        val builder = StringBuilder()
        val className =
            if (LayoutNode::class.java.isAnonymousClass) LayoutNode::class.java.name
            else LayoutNode::class.java.simpleName
        // Pads the identity hash to at least 7 hex digits, so 0x1a2b gives LayoutNode@0001a2b
        // children: 0 measurePolicy: followed by the policy.
        val hash = String.format("%07x", System.identityHashCode(this))
        val childrenBuilder = builder.append("$className@$hash").append(" children: ")
        val vector = childVector()
        // The list view is created lazily and cached on the vector
        var listView = vector.listView
        if (listView == null) {
            listView = VectorListView(vector)
            vector.listView = listView
        }
        return childrenBuilder.append(listView.vector.size).append(" measurePolicy: ").append(measurePolicy)
            .toString()
    }

    companion object {
        @JvmField
        val dummyMeasurePolicy = DummyMeasurePolicy()

        init {
            v0_2()
            // Kind 0 of MultiComparator compares layout nodes by depth.
            MultiComparator(0)
        }
    }
}
