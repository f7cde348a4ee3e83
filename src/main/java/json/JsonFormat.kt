package json

/** A JSON format: its [configuration]. */
class JsonFormat(val configuration: JsonConfiguration = JsonConfiguration())

/** How a JSON format reads: [caseInsensitiveEnums] lets enum values match in any case. */
data class JsonConfiguration(val caseInsensitiveEnums: Boolean = false, val useAlternativeNames: Boolean = true)

/** Other names a property's value is also read under. */
@kotlinx.serialization.SerialInfo
@Target(AnnotationTarget.PROPERTY)
annotation class AlternativeNames(vararg val names: String)
