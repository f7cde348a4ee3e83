package sync

/** A lock held by an owner; unlocking names the owner. */
typealias OwnerLock = kotlinx.coroutines.sync.Mutex
