/*
 * Asset loader that returns a raw InputStream. It returns the stream carried in the load
 * parameters when one is set, and otherwise a fresh read of the resolved file.
 */
package app.loaders;

import assets.AssetLoader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import decoders.RawDecoder;

import render.geometry.GeometryRenderer;

import java.io.InputStream;

import params.LoadParameters;
import params.RawAssetParameters;

import streams.StreamDecoder;

public final class RawAssetLoader extends AssetLoader {
  @Override
  public Object load(FileHandle fileHandle, LoadParameters loadParameters) {
    // Assumes every caller passes RawAssetParameters; any other parameter type throws
    // ClassCastException.
    final InputStream parametersStream = ((RawAssetParameters) loadParameters).stream;
    if (parametersStream == null) return fileHandle.read();

    return parametersStream;
  }

  /**
   * Passes GeometryRenderer.class, a StreamDecoder wrapping a RawDecoder, and a
   * RawAssetParameters(0) default to the base loader.
   */
  public RawAssetLoader(final FileHandleResolver fileResolver, final boolean synchronous) {
    super(
        fileResolver,
        GeometryRenderer.class,
        new StreamDecoder(new RawDecoder()),
        new RawAssetParameters(0),
        synchronous);
  }
}
