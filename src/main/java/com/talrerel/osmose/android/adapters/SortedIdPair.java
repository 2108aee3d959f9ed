/*
 * Pair of an Integer id and a String whose equality, hash and ordering use only the id; the string
 * is ignored.
 */
package com.talrerel.osmose.android.adapters;

import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class SortedIdPair extends Pair<Integer, String> implements Comparable<SortedIdPair> {
    public SortedIdPair(Integer num, String str) {
        super(num, str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to an object of exactly this class with the same id; for example, (3, "a")
        // equals (3, "b").
        return obj != null && Intrinsics.areEqual(obj.getClass(), SortedIdPair.class) && Intrinsics.areEqual(this.first, ((SortedIdPair) obj).first);
    }

    @Override
    public final int hashCode() {
        // A null id throws when unboxed here and in compareTo.
        return ((Number) this.first).intValue();
    }

    @Override
    public final int compareTo(SortedIdPair sortedIdPair) {
        SortedIdPair other = sortedIdPair;
        Intrinsics.checkNotNullParameter(other, "other");
        if (((Number) this.first).intValue() < ((Number) other.first).intValue()) {
            return -1;
        }
        return Intrinsics.areEqual(this.first, other.first) ? 0 : 1;
    }
}
