/*
 * Declares MyStoreOnboardingSettingsResponse, a class with no properties or members.
 */
package com.app.tgtg.model.remote.mystore.response

class MyStoreOnboardingSettingsResponse
