/*
 * Serializable holder of three strings fixed at construction.
 */
package app.quote;

import java.io.Serializable;

public final class QuoteInfo implements Serializable {
    public final String first;
    public final String second;
    public final String third;

    public QuoteInfo(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
