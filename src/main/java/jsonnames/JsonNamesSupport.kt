package jsonnames

import json.JsonFormat
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

/** The checks and map building of a JSON format's alternative names. */
object JsonNamesSupport {
    /** Alternative names need the format to read them. */
    fun validateDescriptor(descriptor: SerialDescriptor, format: JsonFormat) {
        // Refused when any element has AlternativeNames but useAlternativeNames is off, so those
        // names are not quietly left unread.
        if (!format.configuration.useAlternativeNames && (0 until descriptor.elementsCount).any { index ->
                descriptor.getElementAnnotations(index).any { it is json.AlternativeNames }
            }) {
            throw SerializationException("${descriptor.serialName} has alternative names, which this format does not read")
        }
    }

    /** Maps [name] to element [index]; a name given to two elements is refused. */
    fun putName(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val taken = map[name]
        // The same name mapped again to the same index passes, so repeating a call for one element
        // does not throw.
        if (taken != null && taken != index) {
            throw SerializationException(
                "The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of the names " +
                    "for property ${descriptor.getElementName(taken)} in ${descriptor.serialName}"
            )
        }
        map[name] = index
    }
}
