/*
 * Wraps kotlinx.serialization's buildSerialDescriptor. Callers can pass any SerialKind, the type
 * parameters as an array, and a one-argument builder that receives the
 * ClassSerialDescriptorBuilder to add elements.
 */
package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Builds descriptors of any kind, under the compiled name. */
object SerialDescriptorFactory {
    /**
     * The library call rejects a blank serialName and StructureKind.CLASS.
     */
    @OptIn(InternalSerializationApi::class)
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}
