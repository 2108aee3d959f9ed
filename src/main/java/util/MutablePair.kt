package util

/** A pair whose two values can be replaced. */
class MutablePair<A, B>(@JvmField var first: A, @JvmField var second: B)
