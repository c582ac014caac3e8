/*
 * Names which time offset choice is set: a UTC offset, a time zone, or neither.
 */
package app.proto.types;

public enum TimeOffsetCase {
    UTC_OFFSET,
    TIME_ZONE,
    TIMEOFFSET_NOT_SET
}
