/*
 * Declares no fields or methods, so its instances carry no state.
 */
package app.ui.items

class UiItemRepository
