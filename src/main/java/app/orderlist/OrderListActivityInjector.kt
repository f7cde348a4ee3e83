package app.orderlist

/** The activity component as OrderListActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface OrderListActivityInjector
