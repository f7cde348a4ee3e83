package app.analytics

class AnalyticsLogger
