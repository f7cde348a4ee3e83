package model

/** The details of a store that its information view shows once the store itself is known. */
class StoreDetails
