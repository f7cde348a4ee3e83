package app.database

class ViewBindingUtils
