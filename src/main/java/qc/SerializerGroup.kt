package qc

import kotlinx.serialization.KSerializer

/** The element serializers a composite serializer builds its descriptor from: a fallback alone, or the three of a triple. */
class SerializerGroup(val first: KSerializer<*>?, val second: Any? = null, val third: Any? = null)
