package flashsaleslist

/** The activity component as FlashSalesListActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface FlashSalesListActivityEntryPoint
