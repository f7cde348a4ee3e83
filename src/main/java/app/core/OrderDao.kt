/*
 * An empty class with no constructor parameters, members or state.
 */
package app.core

class OrderDao
