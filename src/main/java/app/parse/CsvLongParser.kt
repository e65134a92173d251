package app.parse

class CsvLongParser {

    /**
     * Each comma-separated piece is trimmed before parsing, so "1, 2" gives [1, 2]. An empty input
     * or a blank piece throws NumberFormatException.
     */
    fun parseLongs(s: String): List<Long> =
        s.split(',')
            .map { it.trim().toLong() }
}
