package helpers

import layout.Anchor

/** Constrains [anchor] to [target]. */
fun linkTo(anchor: Anchor, target: Anchor) {
    // This overwrites any earlier link, since an anchor holds a single target.
    anchor.linkedTo = target
}
