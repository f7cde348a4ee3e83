package flashsalesfavorites

/** The activity component as FlashSalesFavoritesListActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface FlashSalesFavoritesListActivityEntryPoint
