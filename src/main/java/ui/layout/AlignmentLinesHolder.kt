/*
 * Serves as both the alignment-lines base and the query owner for one delegate, and allocates a
 * HashMap when it is constructed.
 */
package ui.layout

import alignment.AlignmentLinesBase
import alignment.AlignmentLinesQueryOwner

class AlignmentLinesHolder(alignmentLinesOwner: AlignmentLinesDelegate) :
    AlignmentLinesBase(), AlignmentLinesQueryOwner {

    init {
        HashMap<Any?, Any?>()
    }
}
