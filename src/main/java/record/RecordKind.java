/*
 * Names which kind of crash a record describes, or UNKNOWN.
 */
package record;

public enum RecordKind {
    UNKNOWN, JAVA, NATIVE
}
