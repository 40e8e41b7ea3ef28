package signparam

import java.net.URLEncoder

/** Turns signing headers into query parameters. */
object SignParamFormatter {
    /** "k=v&k2=v2" in key order, each key prefixed with [prefix], values URL-encoded. */
    fun format(header: MutableMap<String, String>, prefix: String): String =
        header.toSortedMap().entries.joinToString("&") { prefix + it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
}
