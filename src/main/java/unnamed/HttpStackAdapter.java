/*
 * Adapts an Apache-based HttpStack to Volley's BaseHttpStack. It runs the request through the
 * wrapped stack, copies the status code and each header into Volley's types, and returns the body
 * stream with its declared length. A connect timeout is rethrown as SocketTimeoutException, and a
 * body length outside the int range as IOException.
 */
package unnamed;

import com.mopub.volley.AuthFailureError;
import com.mopub.volley.Request;
import com.mopub.volley.toolbox.BaseHttpStack;
import com.mopub.volley.toolbox.HttpResponse;
import com.mopub.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Wrap an {@link HttpStack} so that Volley can use it as its transport.
 */
@SuppressWarnings("deprecation")
public class HttpStackAdapter extends BaseHttpStack {
    private final HttpStack stack;

    public HttpStackAdapter(HttpStack stack) {
        this.stack = stack;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        org.apache.http.HttpResponse response;
        try {
            response = stack.performRequest(request, additionalHeaders);
        } catch (ConnectTimeoutException e) {
            // Wrap the Apache-specific timeout in a standard timeout exception.
            throw new SocketTimeoutException(e.getMessage());
        }
        int statusCode = response.getStatusLine().getStatusCode();
        Header[] rawHeaders = response.getAllHeaders();
        // Sized to the raw header count; headers are copied in order, duplicates included.
        List<com.mopub.volley.Header> headers = new ArrayList<com.mopub.volley.Header>(rawHeaders.length);
        for (Header rawHeader : rawHeaders) {
            headers.add(new com.mopub.volley.Header(rawHeader.getName(),
                    rawHeader.getValue()));
        }
        // Without an entity, the response carries only status and headers, with no body.
        if (response.getEntity() == null) {
            return new HttpResponse(statusCode, headers);
        }
        else {
            long contentLength = response.getEntity().getContentLength();
            // Casting and comparing detects lengths beyond the int range: 3000000000 casts to
            // -1294967296, which differs, so this throws. An unknown length of -1 survives the
            // cast and is passed on.
            if ((int)contentLength != contentLength) {
                throw new IOException("Response too large: " + contentLength);
            }
            return new HttpResponse(statusCode, headers, (int)response.getEntity().getContentLength(),
                    response.getEntity().getContent());
        }
    }
}
