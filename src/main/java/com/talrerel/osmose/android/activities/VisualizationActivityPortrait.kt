package com.talrerel.osmose.android.activities

/**
 * The configurator on phones, where the manifest holds it in portrait.
 */
class VisualizationActivityPortrait : VisualizationActivity()
