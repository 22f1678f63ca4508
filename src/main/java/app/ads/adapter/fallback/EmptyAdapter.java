/*
 * Adds nothing, so all of its behaviour comes from AdAdapter.
 */
package app.ads.adapter.fallback;

import ads.core.AdAdapter;

public class EmptyAdapter extends AdAdapter {
}
