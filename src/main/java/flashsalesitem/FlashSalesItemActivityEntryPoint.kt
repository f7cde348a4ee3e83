package flashsalesitem

/** The activity component as FlashSalesItemActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface FlashSalesItemActivityEntryPoint
