/*
 * Contract for registering and unregistering callbacks of type T.
 */
package com.belvalix.iap.billing;

public interface CallbackProvider<T> {
    void addCallback(T c);
    void removeCallback(T c);
}
