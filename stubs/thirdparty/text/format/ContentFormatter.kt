// Stand-in for the third-party text formatter (no registry serves it): renders collections and
// maps, nested ones too, as one line of readable text.
package thirdparty.text.format

class ContentFormatter {

    fun format(value: Any?): String = when (value) {
        is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${it.key}: ${format(it.value)}" }
        is Collection<*> -> value.joinToString(", ", "[", "]") { format(it) }
        else -> value.toString()
    }
}
