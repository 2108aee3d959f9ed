package com.talrerel.osmose.core.model.enums.application

/**
 * The text formats that AndroidModelApp.formatText applies (as HTML tags).
 */
enum class FormatType {
    ITALIC,
    ITALIC_EMAIL,
    BOLD,
    BOLD_EMAIL,
}
