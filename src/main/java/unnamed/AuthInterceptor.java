package unnamed;

import android.net.Uri;

import java.io.IOException;

public class AuthInterceptor implements erm {
    private final String host;

    public AuthInterceptor(String host) {
        this.host = host;
    }

    @Override
    public eru intercept(erm.a chain) throws IOException {
        ers request = chain.a();

        if (request.a().g().equals(host)) {
            String url = getPathWithQuery(request.a().toString());
            String expires = Long.toString(System.currentTimeMillis() + 60L);
            String signedUrl = signUrl(expires, url);

            request = request.e()
                    .a("Authorization", String.format("%s %s", "SampleAuth", signedUrl))
                    .a("X-Expires", String.valueOf(expires))
                    .a("User-Agent", getUserAgent())
                    .a(request.b(), request.d())
                    .d();
        }

        return chain.a(request);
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
        return Base64Encoder.encode(Md5Digest.md5("YOUR_SIGNING_SECRET" + url + expires))
                .replace('+', '-')
                .replace('/', '_')
                .replace("=", "");
    }

    private String getUserAgent() {
        return "CifraClub Android";
    }
}
