package com.app.tgtg.activities.orderview

import redeem.RedeemListener

/** An order view that redeems the order through [redeemListener]. */
interface OrderRedeemer {
    /**
     * Nullable: a view may have no redeem listener.
     */
    val redeemListener: RedeemListener?
}
