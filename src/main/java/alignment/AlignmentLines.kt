package alignment

/** The alignment lines a layout node gives its parent. */
open class AlignmentLinesBase

/** Asks a node for its alignment lines. */
interface AlignmentLinesQueryOwner
