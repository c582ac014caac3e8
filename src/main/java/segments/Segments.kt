package segments

/** A segment of media at an index. */
class IndexedSegment(val index: Int)

/** Holds a segment. */
class SegmentHolder(val segment: IndexedSegment)

/** A segment that starts at a time. */
class TimedSegment(val time: Long)
