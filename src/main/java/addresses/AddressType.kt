/*
 * The kinds of user address the account screen opens for editing.
 */
package addresses

enum class AddressType {
    HOME,
    WORK,
    OTHER,
}
