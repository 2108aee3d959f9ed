package com.talrerel.osmose.core.model.objects.server;

/**
 * Settings of the application version, as stored in the single row of the version table. A null
 * value means the version does not set that setting.
 */
public class Version {
    public String displayedMarkerUrl;
    public String markerUrl;
    public String videoUrl;
    public Boolean displayAdvancedSettings;
    public Boolean displayCart;
    public Boolean displayMainCategories;
    public Boolean displayPoic;
    public Boolean displayPoii;
    public Boolean displayPrimaryButton;
    public Boolean displayProjects;
    public Boolean displaySecondaryButton;
    public Boolean displayWebLinkIn3d;
    public Boolean displayWip;
    public Boolean enableArOnRooms;
    public Boolean enableDefaultShadeCategory;
    public Boolean enableI3dbVersion;
    public Boolean enableInteractiveMenu;
    public Boolean enableMultimeuble;
    public Boolean enableMultimeubleWithoutRoom;
    public Boolean enablePoiHiding;
    public Boolean enableProApp;
    public Boolean enableUserCaptures;

    public Version() {
    }
}
