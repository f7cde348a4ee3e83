package com.app.tgtg.model.remote

class EnvironmentListResult
