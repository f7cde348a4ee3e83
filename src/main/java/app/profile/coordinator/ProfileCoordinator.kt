package app.profile.coordinator

class ProfileCoordinator
