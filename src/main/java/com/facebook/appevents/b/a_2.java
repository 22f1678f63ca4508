/*
 * Callback with two outcomes: one method takes a bid response, the other an error message.
 */
package com.facebook.appevents.b;

public interface a_2
{
    void a(com.facebook.b.d.b_2 bidResponse);

    void a(String errorMessage);
}
