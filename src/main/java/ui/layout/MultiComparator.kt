/*
 * Implements one Comparator class whose kind, fixed at construction, selects which of many
 * unrelated orderings compare applies. Each kind casts both operands to the type it expects, so
 * mixing types throws ClassCastException. Some kinds compare a field directly, some swap the
 * operands to sort descending, and some chain tie-breakers. Kinds 2 to 6 and 10 hand the work to
 * outside helpers. Kind 8, like any kind not matched, falls to the ThickContent ordering.
 */
package ui.layout

import codec.RankedName
import com.applovin.exoplayer2.v_2
import com.applovin.impl.sdk.utils.w_2
import com.google.android.exoplayer2.Format
import com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent
import formats.FormatScore
import items.WeightedItem
import java.io.File
import persistence.ReportFileStore
import report.KeyedAttribute
import segments.SegmentHolder
import segments.TimedSegment
import sources.Candidate
import tracks.TrackComparisons
import tracks.TrackEntry

// Each kind compares a different type of value.
class MultiComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val g1 = o1 as LayoutNode
                val g2 = o2 as LayoutNode
                // Sorts by ascending depth, so shallower nodes come first.
                return g1.depth.compareTo(g2.depth)
            }
            1 -> {
                val b1 = o1 as ByteArray
                val b2 = o2 as ByteArray
                // Length decides first, so a shorter array sorts before a longer one whatever its
                // bytes: [9] comes before [0, 0]. Arrays of equal length compare byte by byte as
                // signed values, so [1, 2] against [1, 5] returns -3, and 0x80 (-128) sorts before
                // 0x01.
                if (b1.size == b2.size) {
                    for (index in b1.indices) {
                        val first = b1[index]
                        val second = b2[index]
                        if (first != second) {
                            return first - second
                        }
                    }
                    return 0
                }
                return b1.size - b2.size
            }
            2 -> return com.applovin.exoplayer2.g.f.c_2.a_2.b(
                o1 as com.applovin.exoplayer2.g.f.c_2.a_2,
                o2 as com.applovin.exoplayer2.g.f.c_2.a_2
            )
            3 -> return com.applovin.exoplayer2.j.b_2.b(o1 as v_2, o2 as v_2)
            4 -> return com.applovin.exoplayer2.j.c_2.e(o1 as Int?, o2 as Int?)
            5 -> return com.applovin.exoplayer2.j.c_2.c(o1 as Int?, o2 as Int?)
            6 -> return w_2.d(o1 as String?, o2 as String?)
            // The comparison ignores case, so abc and ABC compare equal.
            7 -> return (o1 as String).compareTo(o2 as String, true)
            9 -> {
                val b1 = o1 as RankedName
                val b2 = o2 as RankedName
                // Lower rank comes first, and equal ranks fall back to the natural order of the
                // names.
                val comparison = b1.rank.compareTo(b2.rank)
                return if (comparison == 0) b1.name.compareTo(b2.name) else comparison
            }
            10 -> {
                val j1 = o1 as TrackEntry
                val j2 = o2 as TrackEntry
                return TrackComparisons.compareKeys(j1.info.key, j2.info.key)
            }
            // The operands are swapped, so higher scores come first.
            11 -> return (o2 as Candidate).score.compareTo((o1 as Candidate).score)
            12 -> {
                val d1 = o1 as SegmentHolder
                val d2 = o2 as SegmentHolder
                return d1.segment.index.compareTo(d2.segment.index)
            }
            13 -> {
                val c1 = o1 as TimedSegment
                val c2 = o2 as TimedSegment
                return c1.time.compareTo(c2.time)
            }
            // The operands are swapped, giving descending order by the j field as a raw
            // difference.
            14 -> return (o2 as Format).j - (o1 as Format).j
            15 -> {
                val v1 = o1 as Int
                val v2 = o2 as Int
                return when {
                    // -1 always sorts first: (-1, 5) gives -1, (5, -1) gives 1 and (-1, -1) gives
                    // 0. Any other pair is a plain difference, so 3 against 5 gives -2.
                    v1 == -1 -> if (v2 == -1) 0 else -1
                    v2 == -1 -> 1
                    else -> v1 - v2
                }
            }
            16 -> {
                // Every pair compares equal, so a stable sort leaves the order unchanged.
                return 0
            }
            17 -> {
                val desc1 = o1 as FormatScore
                val desc2 = o2 as FormatScore
                // Higher priority comes first; ties break on primaryKey and then on secondaryKey,
                // both ascending.
                var comp = desc2.priority.compareTo(desc1.priority)
                if (comp == 0) {
                    comp = desc1.primaryKey.compareTo(desc2.primaryKey)
                    if (comp == 0) comp = desc1.secondaryKey.compareTo(desc2.secondaryKey)
                }
                return comp
            }
            18 -> {
                val desc1 = o1 as FormatScore
                val desc2 = o2 as FormatScore
                // Higher weight comes first; ties break on primaryKey and then on secondaryKey,
                // both descending, unlike kind 17.
                var comp = desc2.weight.compareTo(desc1.weight)
                if (comp == 0) {
                    comp = desc2.primaryKey.compareTo(desc1.primaryKey)
                    if (comp == 0) comp = desc2.secondaryKey.compareTo(desc1.secondaryKey)
                }
                return comp
            }
            // Sorts by ascending index through subtraction; kind 20 orders the same items by
            // weight.
            19 -> return (o1 as WeightedItem).index - (o2 as WeightedItem).index
            20 -> return (o1 as WeightedItem).weight.compareTo((o2 as WeightedItem).weight)
            // The newest file comes first, because the lastModified operands are swapped.
            21 -> return (o2 as File).lastModified().compareTo((o1 as File).lastModified())
            22 -> return (o1 as KeyedAttribute).key.compareTo((o2 as KeyedAttribute).key)
            23 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                // Compares only the first prefixLength characters of each name. Files that share
                // that prefix compare equal, and a name shorter than the prefix throws
                // StringIndexOutOfBoundsException.
                return file1.name.substring(0, ReportFileStore.prefixLength)
                    .compareTo(file2.name.substring(0, ReportFileStore.prefixLength))
            }
            24 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                // Sorts in reverse name order, so b.txt comes before a.txt.
                return file2.name.compareTo(file1.name)
            }
            else -> {
                val thickContent1 = (o1 as ThickContent)
                val thickContent2 = (o2 as ThickContent)
                // Test campaigns come first, the rest by priority
                return when {
                    // When both or neither are test campaigns, the lower priority value comes
                    // first, so 1 sorts before 3.
                    thickContent1.isTestCampaign && !thickContent2.isTestCampaign -> {
                        -1
                    }
                    thickContent2.isTestCampaign && !thickContent1.isTestCampaign -> {
                        1
                    }
                    else -> thickContent1.priority.value.compareTo(thickContent2.priority.value)
                }
            }
        }
    }
}
