package report;

import java.util.ArrayList;

/** A list of report parts. */
public class ReportList extends ArrayList {
}
