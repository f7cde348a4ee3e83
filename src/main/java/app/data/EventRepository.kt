package app.data

class EventRepository
