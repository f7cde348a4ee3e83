package app.ui.items

class DismissHandler
