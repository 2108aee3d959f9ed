package javamodel

/**
 * A type as written in Java code.
 */
interface JavaType
