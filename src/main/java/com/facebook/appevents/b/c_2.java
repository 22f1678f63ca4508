/*
 * Extends b_2 with a single method that takes an a_2 callback for a bid response or an error.
 */
package com.facebook.appevents.b;

public interface c_2 extends b_2
{
	void a(a_2 callback);
}
