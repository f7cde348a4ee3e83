package tasks

/** The source of a task that completes later. */
class TaskSource
