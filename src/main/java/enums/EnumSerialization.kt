/*
 * Encodes an enum constant as its position in the constant array and decodes a position back into
 * the constant, with EnumDescriptor describing one element per constant. serialize looks the value
 * up in values and hands its index to the encoder along with the descriptor; deserialize reads an
 * index and returns the constant at it. The descriptor is built once, on first use.
 */
package enums

import app.obnedor.dispatch.LambdaDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An enum's descriptor: one element per constant, added in declaration order. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
class EnumDescriptor(override val serialName: String, private val size: Int) : SerialDescriptor {
    /**
     * names and optional are appended together by addElement, so the same index in both refers to
     * the same constant.
     */
    private val names = ArrayList<String>(size)
    private val optional = ArrayList<Boolean>(size)

    override val kind: SerialKind = SerialKind.ENUM
    override val elementsCount: Int get() = names.size

    fun addElement(name: String, isOptional: Boolean) {
        names += name
        optional += isOptional
    }

    override fun getElementName(index: Int): String = names[index]
    /**
     * A name that was never added gives UNKNOWN_NAME rather than indexOf's -1; if a name was added
     * twice, the first index wins.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).takeIf { it >= 0 } ?: kotlinx.serialization.encoding.CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    override fun getElementDescriptor(index: Int): SerialDescriptor = this
    override fun isElementOptional(index: Int): Boolean = optional[index]
}

/**
 * Serializes the constants [values] of an enum by name; its descriptor is [overriddenDescriptor] when given, else
 * one built from the constants.
 */
class EnumValuesSerializer(
    val serialName: String,
    val values: Array<Enum<*>>,
    val overriddenDescriptor: SerialDescriptor? = null,
) : KSerializer<Enum<*>> {
    override val descriptor: SerialDescriptor by lazy { LambdaDispatcher(26, this, serialName).invoke() as SerialDescriptor }

    override fun serialize(encoder: Encoder, value: Enum<*>) {
        // indexOf compares with equals: with values [A, B, C], B encodes as 1.
        val index = values.indexOf(value)
        if (index < 0) throw SerializationException("$value is not a valid enum $serialName")
        encoder.encodeEnum(descriptor, index)
    }

    override fun deserialize(decoder: Decoder): Enum<*> {
        val index = decoder.decodeEnum(descriptor)
        // With three values, a decoded 5 is rejected here rather than failing on the array access.
        if (index !in values.indices) throw SerializationException("$index is not among valid $serialName enum values")
        return values[index]
    }
}
