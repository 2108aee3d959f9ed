/*
 * Keeps a home page slide's name and shortcut list on top of the id and position handled by
 * HomeSlide.
 */
package com.talrerel.osmose.core.model.objects.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A home page slide, with its shortcuts in display order.
 */
public class HomePage extends HomeSlide {
    private final String name;
    private final List<HomePageShortcut> shortcuts;

    public HomePage(long id, int position, String name, List<HomePageShortcut> shortcuts) {
        super(id, position);
        this.name = name;
        // A null list becomes an empty one, so getShortcuts never returns null; a given list is
        // stored without copying.
        this.shortcuts = shortcuts != null ? shortcuts : new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public List<HomePageShortcut> getShortcuts() {
        return shortcuts;
    }
}
