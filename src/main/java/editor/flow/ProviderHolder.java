/*
 * Provider that only holds the UpVectors given at construction, in a final field.
 */
package editor.flow;

import app.engine.camera.UpVectors;

import providers.Provider;

public final class ProviderHolder implements Provider {

    public final UpVectors provider;

    public ProviderHolder(UpVectors provider) {
        this.provider = provider;
    }

}
