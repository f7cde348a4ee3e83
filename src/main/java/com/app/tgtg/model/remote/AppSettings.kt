package com.app.tgtg.model.remote

class AppSettings
