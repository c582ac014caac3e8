package record;

/** Extra detail of a crash record. */
public class RecordDetail {
}
