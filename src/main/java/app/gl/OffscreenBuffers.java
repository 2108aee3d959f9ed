/*
 * Creates and checks the framebuffer in the constructor, which does all its GL work through
 * Gdx.gl30, so a GL context must be current on the calling thread; once built, the default
 * framebuffer is bound again.
 */
package app.gl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

/**
 * A GL framebuffer of the given size with colour, depth and stencil render buffers, drawn into
 * instead of the screen. The handles are public so that the owner can bind and delete them.
 */
public final class OffscreenBuffers {
    public final int width;
    public final int height;
    public final int framebuffer;
    public final int colorRenderbuffer;
    public final int depthRenderbuffer;
    public final int stencilRenderbuffer;

    public OffscreenBuffers(final int width, final int height) {
        this.width = width;
        this.height = height;
        final GL30 gl = Gdx.gl30;
        framebuffer = gl.glGenFramebuffer();
        // Bound first because each attachment made in newRenderbuffer goes to the framebuffer
        // bound now.
        gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, framebuffer);
        colorRenderbuffer = newRenderbuffer(gl, GL30.GL_RGBA8, GL20.GL_COLOR_ATTACHMENT0);
        depthRenderbuffer = newRenderbuffer(gl, GL20.GL_DEPTH_COMPONENT16, GL20.GL_DEPTH_ATTACHMENT);
        stencilRenderbuffer = newRenderbuffer(gl, GL20.GL_STENCIL_INDEX8, GL20.GL_STENCIL_ATTACHMENT);
        final int status = gl.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER);
        // Rebinds the default framebuffer before the check, so the caller finds framebuffer 0
        // bound whether or not construction fails.
        gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
        if (status != GL20.GL_FRAMEBUFFER_COMPLETE) {
            // A constructor that throws gives the owner no handles to delete, so all four are
            // freed here.
            gl.glDeleteFramebuffer(framebuffer);
            gl.glDeleteRenderbuffer(colorRenderbuffer);
            gl.glDeleteRenderbuffer(depthRenderbuffer);
            gl.glDeleteRenderbuffer(stencilRenderbuffer);
            throw new IllegalStateException("Offscreen framebuffer incomplete: status " + status);
        }
    }

    /**
     * Reads the width and height fields, so they must be set before the first call.
     */
    private int newRenderbuffer(final GL30 gl, final int format, final int attachment) {
        final int handle = gl.glGenRenderbuffer();
        gl.glBindRenderbuffer(GL20.GL_RENDERBUFFER, handle);
        gl.glRenderbufferStorage(GL20.GL_RENDERBUFFER, format, width, height);
        gl.glFramebufferRenderbuffer(GL20.GL_FRAMEBUFFER, attachment, GL20.GL_RENDERBUFFER, handle);
        return handle;
    }
}
