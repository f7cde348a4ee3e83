package uc

/** The serializer of an object declaration; its descriptor carries the object's class annotations. */
class AnnotatedObjectSerializer(val classAnnotations: List<Annotation>)
