/*
 * Signs outgoing OkHttp requests bound for one configured host. The path with its query and
 * fragment is hashed together with an expiry value, and the result is sent as an Authorization
 * header, along with the expiry and a fixed User-Agent. Requests to any other host pass through
 * unchanged.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private final String host;

    public AuthInterceptor(String host) {
        this.host = host;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // This is an exact string match, so a subdomain or a different letter case of the host is
        // not signed.
        if (request.url().host().equals(host)) {
            String url = getPathWithQuery(request.url().toString());
            // The same expires string is both hashed into the signature and sent as X-Expires, so
            // the two values always agree.
            String expires = Long.toString(System.currentTimeMillis() + 60L);
            String signedUrl = signUrl(expires, url);

            request = request.newBuilder()
                    .header("Authorization", String.format("%s %s", "SampleAuth", signedUrl))
                    .header("X-Expires", String.valueOf(expires))
                    .header("User-Agent", getUserAgent())
                    .method(request.method(), request.body())
                    .build();
        }

        return chain.proceed(request);
    }

    private static String getPathWithQuery(String url) {
        Uri uri = Uri.parse(url);
        String url2 = uri.getEncodedPath();

        if (uri.getEncodedQuery() != null) {
            url2 = url2 + '?' + uri.getEncodedQuery();
        }

        if (uri.getEncodedFragment() != null) {
            url2 = url2 + '#' + uri.getEncodedFragment();
        }

        return url2;
    }

    // URL-safe Base64 of the MD5 digest of the secret, the path and the expiry time.
    private static String signUrl(String expires, String url) {
        return Base64.encodeToString(Md5Digest.md5("YOUR_SIGNING_SECRET" + url + expires), Base64.NO_WRAP)
                .replace('+', '-')
                .replace('/', '_')
                .replace("=", "");
    }

    private String getUserAgent() {
        return "CifraClub Android";
    }
}
