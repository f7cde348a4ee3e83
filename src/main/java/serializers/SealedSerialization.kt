package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** A sealed class's serializers: its [serialName] and its subclasses' serializers by serial name. */
class SealedSerializer(val serialName: String, val subclassSerializers: Map<String, KSerializer<*>>)

/**
 * A sealed descriptor's body ([kind] 1): a "type" string element and a "value" element whose descriptor holds the
 * subclasses' descriptors.
 */
class SealedDescriptorBuilder(val serializer: SealedSerializer, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        val value = buildSerialDescriptor("kotlinx.serialization.Sealed<${serializer.serialName}>", SerialKind.CONTEXTUAL) {
            for ((name, subclass) in serializer.subclassSerializers) element(name, subclass.descriptor)
        }
        builder.element("value", value)
    }
}
