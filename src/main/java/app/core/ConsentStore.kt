package app.core

class ConsentStore
