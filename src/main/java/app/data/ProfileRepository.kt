package app.data

class ProfileRepository
