package app.whiteboard

/** The whiteboard's grid: no lines, vertical lines (columns), horizontal lines (rows) or both. */
enum class GridMode {
    NONE, VERTICAL, HORIZONTAL, HORIZONTAL_VERTICAL;

    companion object {
        /** The grid menu's names for the same modes. */
        val COLUMNS = VERTICAL
        val ROWS = HORIZONTAL
        val BOTH = HORIZONTAL_VERTICAL
    }
}
