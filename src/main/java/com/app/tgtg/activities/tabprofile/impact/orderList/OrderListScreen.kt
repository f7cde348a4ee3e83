package com.app.tgtg.activities.tabprofile.impact.orderList

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import app.analytics.AnalyticsLogger
import app.inject.ActivityComponentImpl
import base.BaseActivity

/** A back callback that runs [onBack] until it is disabled. */
class BackCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    /**
     * Created enabled, so it takes Back until disable() is called.
     */
    override fun handleOnBackPressed() = onBack()

    fun disable() {
        // Once disabled, Back goes to the next enabled callback or the default handling.
        isEnabled = false
    }
}

/** A back callback running [onBack]; the screen adds it to its back dispatcher. */
fun ComponentActivity.onBackPressed(onBack: () -> Unit): BackCallback = BackCallback(onBack)

/** Logs that this screen was shown, under the activity's name. */
fun BaseActivity.logAnalyticsScreenEvent() {
    val logger = (generatedComponent() as ActivityComponentImpl).appProviders.analyticsLogger.get() as AnalyticsLogger
    // Uses the runtime class's simple name, e.g. com.x.FooActivity logs "FooActivity".
    logger.logScreenEvent(javaClass.simpleName)
}
