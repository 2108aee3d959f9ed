package app.render

import com.badlogic.gdx.math.Rectangle

/** The area the 3D view renders to now: the screen of the running 3D application. */
internal fun currentTarget(): Rectangle {
    val info = com.bumptech.glide.c_2.a_3.d
    return Rectangle(0f, 0f, info.screenWidth, info.screenHeight)
}

/** The pixels of the bound frame buffer, from its bottom-left corner (see ScreenGrabber). */
internal fun grabPixels(width: Int, height: Int) = ScreenGrabber.grabPixels(width, height)
