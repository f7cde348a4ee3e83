package vc

/** A node of a JSON tree: a primitive value, an array or an object. */
class JsonNode(val value: Any?)
