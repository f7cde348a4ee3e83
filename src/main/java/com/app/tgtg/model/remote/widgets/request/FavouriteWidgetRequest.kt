/*
 * Declares FavouriteWidgetRequest, a widget class with no properties or members.
 */
package com.app.tgtg.model.remote.widgets.request

class FavouriteWidgetRequest
