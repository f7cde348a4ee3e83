/*
 * Builds an enum serializer's serial descriptor by adding one element for each constant in the
 * serializer's values, in that order.
 */
package builders

import enums.EnumValuesSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** A descriptor builder's body; [kind] 12 adds an enum's constants, each as an object element. */
class DescriptorBuilderLambda(val kind: Int, val serializer: EnumValuesSerializer) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        for (value in serializer.values) {
            // The element is named after the constant, and its own descriptor is an object kind.
            // For example, serial name Color and constant RED give Color.RED.
            builder.element(value.name, buildSerialDescriptor("${serializer.serialName}.${value.name}", StructureKind.OBJECT))
        }
    }
}
