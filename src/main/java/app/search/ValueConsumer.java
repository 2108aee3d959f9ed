/*
 * An RxJava Consumer of Object that redeclares accept without the checked Throwable, so
 * implementations cannot throw checked exceptions from it.
 */
package app.search;

public interface ValueConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {

    void accept(Object value);
}
