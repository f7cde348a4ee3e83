package app.ui.items

class ExperimentManager
