package helpdeskmodel

/** An entry of the help desk: what its [type] opens. */
data class HelpDeskObject(val type: HelpDeskObjectType)

/** What a help desk entry opens, in page order: home, topic, form. */
enum class HelpDeskObjectType { HOME, TOPIC, FORM }
