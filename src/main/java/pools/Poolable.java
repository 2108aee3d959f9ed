/*
 * Marks objects whose StateVerifier FactoryPool flags on acquire and release.
 */
package pools;

public interface Poolable {
  StateVerifier getVerifier();
}
