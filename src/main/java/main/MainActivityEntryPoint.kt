package main

/** The activity component as MainActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface MainActivityEntryPoint
