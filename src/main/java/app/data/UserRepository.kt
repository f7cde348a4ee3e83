package app.data

class UserRepository
