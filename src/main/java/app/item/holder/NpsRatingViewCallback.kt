package app.item.holder

/** The paged list's name for the rating row's callback ([SwitchableCallback], kind 1), handing its events on to the list's NPS callback. */
typealias NpsRatingViewCallback = SwitchableCallback

/** The modular feed's name for the rating row's callback ([SwitchableCallback], kind 0). */
typealias RatingSelectedCallback = SwitchableCallback
