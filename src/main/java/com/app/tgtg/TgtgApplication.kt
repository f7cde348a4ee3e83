package com.app.tgtg

import android.app.Application

class TgtgApplication : Application()
