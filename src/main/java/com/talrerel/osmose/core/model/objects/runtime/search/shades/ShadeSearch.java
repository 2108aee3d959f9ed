package com.talrerel.osmose.core.model.objects.runtime.search.shades;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the user searches among the shades of a target: tags selected per group of the search form
 * (the group is the position of its row), a free text, and the chooser section and category being
 * browsed. {@link #simplifiedOutput()} gives the immutable form that the shade queries read.
 */
public class ShadeSearch {
    /** Category id that stands for "every category" of a section. */
    public static final long ALL_CATEGORIES = -1L;

    private final Map<Integer, Set<Long>> tagIdsByGroup = new LinkedHashMap<>();
    private String searchString;
    private Long sectionId;
    private Long categoryId;

    public void addTag(int group, long tagId) {
        Set<Long> tagIds = tagIdsByGroup.get(group);
        if (tagIds == null) {
            tagIds = new LinkedHashSet<>();
            tagIdsByGroup.put(group, tagIds);
        }
        tagIds.add(tagId);
    }

    public void removeTag(int group, long tagId) {
        final Set<Long> tagIds = tagIdsByGroup.get(group);
        if (tagIds != null) {
            tagIds.remove(tagId);
            if (tagIds.isEmpty()) {
                tagIdsByGroup.remove(group);
            }
        }
    }

    /** @return the tag ids selected in the given group, empty when none. */
    public Set<Long> selectedTagIdsForGroup(int group) {
        final Set<Long> tagIds = tagIdsByGroup.get(group);
        return tagIds == null ? Collections.<Long>emptySet() : Collections.unmodifiableSet(tagIds);
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String currentSearchString() {
        return searchString;
    }

    public void setSectionAndCategory(long sectionId, Long categoryId) {
        this.sectionId = sectionId;
        this.categoryId = categoryId;
    }

    /** Clears what the user entered: the selected tags and the text. The browsed category stays. */
    public void resetUserValues() {
        tagIdsByGroup.clear();
        searchString = null;
    }

    /** @return true when the user selected a tag or typed some text. */
    public boolean isActive() {
        return !tagIdsByGroup.isEmpty() || (searchString != null && !searchString.trim().isEmpty());
    }

    public ShadeSearchOutput simplifiedOutput() {
        final ShadeSearchOutput output = new ShadeSearchOutput();
        for (Set<Long> tagIds : tagIdsByGroup.values()) {
            output.tagGroups.add(new ArrayList<>(tagIds));
        }
        if (searchString != null && !searchString.trim().isEmpty()) {
            output.text = searchString.trim();
        }
        output.sectionId = sectionId;
        if (categoryId != null) {
            output.categoryIds = new ArrayList<>();
            output.categoryIds.add(categoryId);
        }
        return output;
    }

    /**
     * The search as the shade queries use it: each tag group must match one of its tags, the text
     * matches a name or a reference, and the shades are restricted to the category ids and the
     * section when set.
     */
    public static class ShadeSearchOutput implements java.io.Serializable {
        private final List<List<Long>> tagGroups = new ArrayList<>();
        private String text;
        private Long sectionId;
        private List<Long> categoryIds = new ArrayList<>();

        /** @return an output that restricts nothing. */
        public static ShadeSearchOutput empty() {
            return new ShadeSearchOutput();
        }

        public List<List<Long>> tagGroups() {
            return tagGroups;
        }

        public String text() {
            return text;
        }

        public List<Long> getCategoryIds() {
            return categoryIds;
        }

        public void setCategoryIds(List<Long> categoryIds) {
            this.categoryIds = categoryIds != null ? new ArrayList<>(categoryIds) : new ArrayList<Long>();
        }

        /**
         * @param withAllCategories keep the {@link #ALL_CATEGORIES} marker in the list.
         */
        public List<Long> categoryIds(boolean withAllCategories) {
            final List<Long> ids = new ArrayList<>();
            for (Long id : categoryIds) {
                if (withAllCategories || id != ALL_CATEGORIES) {
                    ids.add(id);
                }
            }
            return ids;
        }

        public boolean hasCategories(boolean withAllCategories) {
            return !categoryIds(withAllCategories).isEmpty();
        }

        /** @return true when no section is searched or when it is the given one. */
        public boolean matchesSection(long sectionId) {
            return this.sectionId == null || this.sectionId == sectionId;
        }
    }
}
