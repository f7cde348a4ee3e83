package app.voucher

/** The activity component as VoucherActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface VoucherActivityInjector
