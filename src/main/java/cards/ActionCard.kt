package cards

/** A card whose whole surface is one action: [onClick] runs when it is tapped. */
class ActionCard(val onClick: () -> Unit)
