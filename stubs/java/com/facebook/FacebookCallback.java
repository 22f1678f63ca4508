// Stands in for the Facebook SDK (a sign-in/analytics service).
// A login/share result callback. Nobody signs in or shares here, so it is never called.
package com.facebook;

/**
 * None of the SDK's onSuccess, onCancel or onError is declared.
 */
public interface FacebookCallback<T> {
}
