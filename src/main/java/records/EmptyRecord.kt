package records

/** A remembered object with no fields; callers only keep its identity. */
class EmptyRecord
