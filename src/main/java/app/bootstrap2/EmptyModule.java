package app.bootstrap2;

import app.modules.ModuleContract;

/** {@link ModuleContract} implementation without members of its own. */
public final class EmptyModule implements ModuleContract {
}
