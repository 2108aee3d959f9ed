package com.talrerel.osmose.core.model.enums.project

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import java.text.ParseException

/**
 * Where a project's furniture is shown: a 3D room, a server capture (a precomputed photo), a
 * photo taken by the user, a white page capture or a white page being edited. The value is what
 * the projects store as environment_type.
 */
enum class EnvironmentType(private val value: String) {
    ROOM_3D("room_3d"),
    SERVER_CAPTURE("server_capture"),
    USER_CAPTURE("user_capture"),
    WHITEPAGE_CAPTURE("whitepage_capture"),
    WHITEPAGE_DRAFT("whitepage_draft");

    fun serverValue(): String = value

    /** The 3D mode the environment must be shown in, or null when any mode fits (the room). */
    fun required3dMode(): Mode3d? = when (this) {
        ROOM_3D -> null
        SERVER_CAPTURE -> Mode3d.FREEZE_PRECOMPUTED
        USER_CAPTURE -> Mode3d.FREEZE
        WHITEPAGE_CAPTURE -> Mode3d.FREEZE_WHITE_PAGE
        WHITEPAGE_DRAFT -> Mode3d.WHITEPAGE_EDITOR
    }

    companion object {
        /** Reads a stored value; an unknown value throws ParseException, so the project is skipped. */
        @JvmStatic
        fun fromValue(value: String?): EnvironmentType =
            values().firstOrNull { it.value == value }
                ?: throw ParseException("Unknown environment type: $value", 0)
    }
}
