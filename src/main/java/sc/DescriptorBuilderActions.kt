package sc

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Builder actions for serial descriptors. */
object DescriptorBuilderActions {
    /** Adds nothing: a descriptor with no elements. */
    val DEFAULT: ClassSerialDescriptorBuilder.() -> Unit = {}
}
