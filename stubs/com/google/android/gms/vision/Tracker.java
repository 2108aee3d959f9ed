/*
 * Stand-in for play-services-vision's Tracker (served by no registry): follows one detected item.
 * Only the member the app calls is here.
 */
package com.google.android.gms.vision;

public abstract class Tracker {

    /** Called once when the item this tracker follows is first detected, with the item's id. */
    public abstract void onNewItem(int id, Object item);
}
