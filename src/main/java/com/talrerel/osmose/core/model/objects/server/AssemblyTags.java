/*
 * Holds the tags of an assembly location as an ordered, read-only set without duplicates. It
 * converts them to and from a single text column, where tags are trimmed, blank ones dropped and
 * the rest joined with '|'.
 */
package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of an assembly location, stored in one column, '|' separated.
 */
public class AssemblyTags implements Serializable {
    private static final String SEPARATOR = "|";

    private final Set<String> tags;

    public AssemblyTags(Collection<String> tags) {
        // The LinkedHashSet keeps the first-seen order and drops duplicates; the wrapper makes
        // tags() read-only.
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    /** Joins the server's tags for the tags column; blank tags are dropped. */
    public static String tagsToString(List<?> tags) {
        StringBuilder builder = new StringBuilder();
        // Null entries and entries that trim to empty are skipped, so [" a ", null, "", "b"] gives
        // "a|b".
        for (Object tag : tags) {
            if (tag == null) {
                continue;
            }
            String text = tag.toString().trim();
            if (text.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(text);
        }
        return builder.toString();
    }

    /** Reads the tags column back. */
    public static AssemblyTags tagsFromString(String value) {
        Set<String> tags = new LinkedHashSet<>();
        if (value != null) {
            // split takes a regular expression, where a bare '|' means alternation, so it is
            // escaped. Reading "a| |b|a" gives {a, b}, and a null value gives no tags.
            for (String tag : value.split("\\" + SEPARATOR)) {
                if (!tag.trim().isEmpty()) {
                    tags.add(tag.trim());
                }
            }
        }
        return new AssemblyTags(tags);
    }

    public Set<String> tags() {
        return tags;
    }

    public boolean contains(String tag) {
        return tags.contains(tag);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public String toString() {
        // Uses the same format as tagsToString, so tagsFromString(toString()) gives back the same
        // tags.
        return String.join(SEPARATOR, tags);
    }
}
