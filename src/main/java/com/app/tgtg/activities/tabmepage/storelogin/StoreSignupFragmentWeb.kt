package com.app.tgtg.activities.tabmepage.storelogin

import storesignup.StoreSignupBaseFragment

/** The store signup step that takes the store's details in a web form. */
class StoreSignupFragmentWeb : StoreSignupBaseFragment()
