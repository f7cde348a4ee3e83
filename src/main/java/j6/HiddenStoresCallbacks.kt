package j6

/** Actions of the hidden stores screen's confirm dialog. */
object HiddenStoresCallbacks {
    /** The confirm button's own action: none; closing the dialog runs its dismiss listener. */
    val onConfirm: () -> Unit = {}
}
