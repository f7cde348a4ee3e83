package addresses

enum class AddressType
