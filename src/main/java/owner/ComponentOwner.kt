package owner

/** The owner of a component, which the component reports to. */
class ComponentOwner
