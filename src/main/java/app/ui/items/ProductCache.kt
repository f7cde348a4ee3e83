/*
 * Declares no fields or methods, so its instances hold no state.
 */
package app.ui.items

class ProductCache
