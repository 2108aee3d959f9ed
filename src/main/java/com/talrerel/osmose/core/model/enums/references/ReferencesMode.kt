package com.talrerel.osmose.core.model.enums.references

/**
 * How product references are built and shown (an app setting).
 */
enum class ReferencesMode {
    DEFAULT,
    STRESSLESS,
}
