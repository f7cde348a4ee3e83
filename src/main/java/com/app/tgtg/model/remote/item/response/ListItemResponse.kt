package com.app.tgtg.model.remote.item.response

class ListItemResponse
