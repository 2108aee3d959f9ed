/*
 * Gives offscreen rendering a target sized from currentTarget() at construction and a way to read
 * its pixels back. bind() sends drawing into the OffscreenBuffers framebuffer. capture() blits
 * that color into a libGDX FrameBuffer and reads pixels from it. dispose() releases both.
 */
package app.render

import app.gl.OffscreenBuffers
import app.pixels.PixelBuffer
import app.target.ResourceSource3
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.GL30
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.glutils.FrameBuffer

class OffscreenFramebuffer : ResourceSource3 {
    /**
     * Readback copy that receives the blit, built as RGBA8888 with depth and stencil attachments.
     */
    private val frameBuffer: FrameBuffer
    /**
     * Framebuffer that bind() renders into and capture() reads from.
     */
    private val targetBuffer: OffscreenBuffers

    init {
        val target = currentTarget()
        frameBuffer = FrameBuffer(
            Pixmap.Format.RGBA8888,
            target.width.toInt(),
            target.height.toInt(),
            true,
            true
        )
        // On IllegalStateException the FrameBuffer that was already built is disposed before
        // rethrowing, so a failed construction does not keep its GL resources.
        targetBuffer = try {
            OffscreenBuffers(
                target.width.toInt(),
                target.height.toInt()
            )
        } catch (e: IllegalStateException) {
            frameBuffer.dispose()
            throw e
        }
    }

    override fun capture(): PixelBuffer {
        with(frameBuffer) {
            with(Gdx.gl30) {
                glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, targetBuffer.framebuffer)
                glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, framebufferHandle)
                // Copies only the color buffer and stretches with nearest filtering if the two
                // sizes differ.
                glBlitFramebuffer(
                    0, 0, targetBuffer.width, targetBuffer.height, 0, 0, width, height,
                    GL20.GL_COLOR_BUFFER_BIT, GL20.GL_NEAREST
                )
                // Restores the default framebuffer before begin() binds the FrameBuffer for
                // reading.
                glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, 0)
                glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0)
            }
            begin()
            // The read size comes from currentTarget() at capture time, not at creation time.
            val target = currentTarget()
            val result = grabPixels(target.width.toInt(), target.height.toInt())
            end()
            return result
        }
    }

    override fun bind() = Gdx.gl30.run {
        glBindFramebuffer(GL20.GL_FRAMEBUFFER, targetBuffer.framebuffer)
        glViewport(0, 0, targetBuffer.width, targetBuffer.height)
    }

    override fun dispose() {
        frameBuffer.dispose()
        with(Gdx.gl30) {
            glDeleteRenderbuffer(targetBuffer.depthRenderbuffer)
            glDeleteRenderbuffer(targetBuffer.stencilRenderbuffer)
            glDeleteFramebuffer(targetBuffer.framebuffer)
        }
    }
}
