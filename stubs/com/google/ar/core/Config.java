/*
 * Stand-in for ARCore's Config (com.google.ar:core is served by no registry): the settings of an
 * AR session. Only the members the app calls are here.
 */
package com.google.ar.core;

public class Config {

    /** Which planes the session looks for. */
    public enum PlaneFindingMode {
        HORIZONTAL_AND_VERTICAL
    }

    private final Session session;
    private PlaneFindingMode planeFindingMode;

    public Config(Session session) {
        this.session = session;
    }

    /** The mode set last, or null while none was set. */
    public PlaneFindingMode getPlaneFindingMode() {
        return planeFindingMode;
    }

    public void setPlaneFindingMode(PlaneFindingMode mode) {
        this.planeFindingMode = mode;
    }
}
