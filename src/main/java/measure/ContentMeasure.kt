package measure

/** Whether a content is shown now ([visible], a Boolean state). */
class VisibilityHolder(@JvmField val visible: androidx.compose.runtime.State<Any?>)
