package com.talrerel.osmose.android.activities

/**
 * The configurator on tablets, where the manifest holds it in landscape.
 */
class VisualizationActivityLandscape : VisualizationActivity()
