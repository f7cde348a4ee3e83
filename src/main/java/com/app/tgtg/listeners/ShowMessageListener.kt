package com.app.tgtg.listeners

/** A screen that shows the browse list's message in its message view. */
interface ShowMessageListener
