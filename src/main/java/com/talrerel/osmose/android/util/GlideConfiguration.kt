/*
 * Registers SVG support with Glide. A decoder turns an InputStream into an SVG document, and a
 * transcoder turns the document into a PictureDrawable, so SVG streams can load as drawables.
 */
package com.talrerel.osmose.android.util

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

import transcoders.SvgDrawableTranscoder

import com.caverock.androidsvg.SVG as SvgDocument

import java.io.InputStream

import components.ComponentRegistration

import decoders.SvgDecoder

/**
 * Glide is also used for SVG_Loading.
 */
@GlideModule
class GlideConfiguration : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        registry.register(ComponentRegistration(1))
        registry.register(SvgDocument::class.java, PictureDrawable::class.java, SvgDrawableTranscoder(1))
        // Uses append, so this decoder is tried after the decoders already registered for
        // InputStream.
        registry.append(InputStream::class.java, SvgDocument::class.java, SvgDecoder())
    }
}
