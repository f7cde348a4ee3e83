package app.database

/** The order service DAO; nothing in the app calls it yet. */
interface OrderService
