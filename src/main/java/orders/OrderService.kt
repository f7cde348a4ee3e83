package orders

/** The app-wide order service injected into the charity and surprise-bag order screens. */
class OrderService
