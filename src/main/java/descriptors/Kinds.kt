package descriptors

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

/** The enum kind of a descriptor, under its compiled name. */
object EnumKind {
    @JvmField
    val INSTANCE: SerialKind = SerialKind.ENUM
}

/** The polymorphic kinds of descriptors, under their compiled name. */
object PolymorphicKinds {
    @JvmField
    val SEALED: SerialKind = PolymorphicKind.SEALED
}

/** The plain kinds of descriptors, under their compiled name. */
object SerialKinds {
    @JvmField
    val ENUM: SerialKind = SerialKind.ENUM
}
