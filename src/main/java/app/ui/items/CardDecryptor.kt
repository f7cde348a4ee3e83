package app.ui.items

class CardDecryptor
