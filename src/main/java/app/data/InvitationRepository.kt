package app.data

class InvitationRepository
