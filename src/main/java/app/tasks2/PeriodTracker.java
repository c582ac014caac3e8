/*
 * Tracks media-period ids around playback and the timeline each id was last seen in.
 * findMatchingPeriod finds the id, from a list or a fallback, that describes what the player is
 * playing now, using isMatchingPeriod as the test. updatePeriods rebuilds periodTimelines after a
 * timeline change. For this it uses addPeriodTimeline, which maps each tracked id to the new
 * timeline if that timeline still holds the id's period, and otherwise to the timeline stored for
 * the id before. The periods list and the oldest, pending and current ids must be set before
 * updatePeriods for their entries to survive.
 */
package app.tasks2;

import base.Logger2;

import collect.ArrayFixedList;
import collect.ArrayFixedMap;
import collect.FixedList;
import collect.FixedListIterator;
import collect.FixedMap;
import collect.FixedMapBuilder;

import mediasource.PeriodId;

import player.MediaTimeline;
import player.PlayerState;
import player.TimeUnits;
import player.TimelinePeriod;

public final class PeriodTracker {
    public final TimelinePeriod allocator;
    public PeriodId currentPeriod;
    public PeriodId oldestPeriod;
    /**
     * When this list is non-empty, it and currentPeriod alone decide which ids updatePeriods
     * keeps; when it is empty, the oldest, pending and current ids are used.
     */
    public FixedList<PeriodId> periods;
    /**
     * Replaced whole by updatePeriods; an id that is not added again there loses its entry.
     */
    public ArrayFixedMap periodTimelines;
    public PeriodId pendingPeriod;

    /**
     * Starts with no periods and an empty map; the three single ids start null, which
     * addPeriodTimeline skips.
     */
    public PeriodTracker(TimelinePeriod period) {
        this.allocator = period;
        FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
        this.periods = ArrayFixedList.EMPTY;
        this.periodTimelines = ArrayFixedMap.EMPTY;
    }

    public static PeriodId findMatchingPeriod(PlayerState player, FixedList<PeriodId> periods, PeriodId fallback, TimelinePeriod period) {
        MediaTimeline timeline = player.getTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives a null uid, and equals(null) is false for any PeriodId uid, so
        // nothing can match then.
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(periodIndex);
        int adGroupIndex = -1;
        if (!player.isPlayingAd() && !timeline.isEmpty()) {
            // Converts the position from ms to µs and subtracts the period's offset in its window
            // to get the position inside the period, then asks for the next ad group after it.
            // This runs only during content; while an ad plays the value stays -1 and is not
            // compared.
            adGroupIndex = timeline.getPeriod(periodIndex, period).getAdGroupIndexAfterPositionUs(TimeUnits.msToUs(player.getCurrentPosition()) - period.getPositionInWindowUs());
        }
        // The first match in list order wins.
        for (int i = 0; i < periods.size(); i++) {
            PeriodId candidate = (PeriodId) periods.get(i);
            if (isMatchingPeriod(candidate, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
                return candidate;
            }
        }
        // The fallback is tried only when the list is empty; a non-empty list with no match
        // returns null even if the fallback would match.
        if (periods.isEmpty() && fallback != null && isMatchingPeriod(fallback, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
            return fallback;
        }
        return null;
    }

    /**
     * During an ad, the id must name the same ad group and ad index. During content, the id must
     * be a content id (adGroupIndex -1) whose nextAdGroupIndex equals the computed one; e.g.
     * content played before ad group 2 matches an id with adGroupIndex -1 and nextAdGroupIndex 2.
     */
    public static boolean isMatchingPeriod(PeriodId periodId, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        if (!periodId.periodUid.equals(periodUid)) {
            return false;
        }
        return (isPlayingAd && periodId.adGroupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup) || (!isPlayingAd && periodId.adGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex);
    }

    /**
     * A null id adds nothing. An id whose period is absent from the new timeline keeps its earlier
     * timeline, and an id that has neither is left out of the map.
     */
    public final void addPeriodTimeline(FixedMapBuilder<PeriodId, MediaTimeline> builder, PeriodId periodId, MediaTimeline timeline) {
        if (periodId == null) {
            return;
        }
        if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
            builder.put(periodId, timeline);
            return;
        }
        MediaTimeline knownTimeline = (MediaTimeline) this.periodTimelines.get(periodId);
        if (knownTimeline != null) {
            builder.put(periodId, knownTimeline);
        }
    }

    public final void updatePeriods(MediaTimeline timeline) {
        FixedMapBuilder builder = FixedMap.builder();
        if (this.periods.isEmpty()) {
            addPeriodTimeline(builder, this.oldestPeriod, timeline);
            // Ids equal to one already handled are skipped, so each distinct id is put only once.
            if (!Logger2.areEqual(this.pendingPeriod, this.oldestPeriod)) {
                addPeriodTimeline(builder, this.pendingPeriod, timeline);
            }
            if (!Logger2.areEqual(this.currentPeriod, this.oldestPeriod) && !Logger2.areEqual(this.currentPeriod, this.pendingPeriod)) {
                addPeriodTimeline(builder, this.currentPeriod, timeline);
            }
        } else {
            for (int i = 0; i < this.periods.size(); i++) {
                addPeriodTimeline(builder, this.periods.get(i), timeline);
            }
            // currentPeriod is added on its own when the list lacks it, so it still gets a
            // mapping.
            if (!this.periods.contains(this.currentPeriod)) {
                addPeriodTimeline(builder, this.currentPeriod, timeline);
            }
        }
        this.periodTimelines = builder.build();
    }
}
