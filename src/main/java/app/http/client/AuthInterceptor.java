/*
 * Request interceptor that adds Basic authentication before any challenge. It takes the target
 * auth state, the credentials provider and the target host from the context. Then it looks up
 * credentials for that host and port and, if some are found, puts a BasicScheme and those
 * credentials on the auth state, so the first request already carries them.
 */
package app.http.client;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.auth.AuthScope;
import cz.msebera.android.httpclient.auth.AuthState;
import cz.msebera.android.httpclient.auth.Credentials;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.impl.auth.BasicScheme;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class AuthInterceptor implements HttpRequestInterceptor {

    public AuthInterceptor(HttpClientWrapper client) {
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        // All three context attributes must be present, since each is used below without a null
        // check.
        AuthState authState = (AuthState) context.getAttribute("http.auth.target-scope");
        CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute("http.auth.credentials-provider");
        HttpHost targetHost = (HttpHost) context.getAttribute("http.target_host");
        // Only an empty auth state is filled; a scheme already set on the state is left as it is.
        if (authState.getAuthScheme() == null) {
            Credentials creds = credsProvider.getCredentials(
                    new AuthScope(targetHost.getHostName(), targetHost.getPort()));
            // When no credentials match host and port, the state stays untouched and the request
            // goes out without authentication.
            if (creds != null) {
                authState.setAuthScheme(new BasicScheme());
                authState.setCredentials(creds);
            }
        }
    }
}
