/*
 * Converts integer lists to and from comma-separated text.
 */
package app.session2

class CsvCodec {

    fun join(items: List<Int>): String =
        items.joinToString(",")

    /**
     * Blank or non-numeric entries are dropped, so " 1, x,,3" yields [1, 3].
     */
    fun split(csv: String): List<Int> =
        csv.split(",").mapNotNull { it.trim().toIntOrNull() }
}
