/*
 * Turns an HTTP response body into an object with Gson. The body is inflated when the headers say
 * gzip, decoded as UTF-8, and parsed into either the Class or the reflective Type that the
 * constructor supplied. Outgoing headers ask for gzip and can carry a user agent, and form params
 * come from setParams or fall back to the parent request. The instance parse records the status
 * code and then hands off to the static parse, which callers can also use directly with any Gson.
 */
package com.fennenex.utillibrary.IO;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.AuthFailureError;
import unnamed.HttpHeaderParser;
import unnamed.NetworkResponse;
import unnamed.ParseError;
import unnamed.Request;
import unnamed.Response;
import unnamed.Response.ErrorListener;
import unnamed.Response.Listener;

public class GsonRequest<T> extends Request<T> {

	private Gson mGson = null;
	/**
	 * Each constructor sets only one of mClazz and mGsonType; parsing uses mClazz when it is
	 * non-null, otherwise mGsonType.
	 */
	private Class<T> mClazz;
	private Map<String, String> mParams;
	private final Listener<T> mListener;
	private String userAgent;
	/**
	 * Filled in by parseNetworkResponse, so it reads 0 until a response has been parsed.
	 */
	private int statusCode;
	private Type mGsonType;
	
	public GsonRequest(int method, String url, Class<T> clazz,
			Listener<T> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		mClazz = clazz;
		mListener = listener;
	}
	
	public GsonRequest(int method, String url, String userAgent, Class<T> clazz,
			Listener<T> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		mClazz = clazz;
		mListener = listener;
		this.userAgent = userAgent;
	}
	
	public GsonRequest(int method, String url, String userAgent, Type gsonType,
			Listener<T> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		mGsonType = gsonType;
		mListener = listener;
		this.userAgent = userAgent;
	}
	
	public GsonRequest(int method, String url, Type gsonType,
			Listener<T> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		mGsonType = gsonType;
		mListener = listener;
	}

	public int getStatusCode() {
		return statusCode;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept-Encoding", "gzip");
		if(userAgent != null)
			headers.put("User-Agent", userAgent);
		return headers;
	}
	
	public void setParams(Map<String, String> params) {
		mParams = params;
	}

	@Override
	public Map<String, String> getParams() {
		// A null map from setParams means no override. If the parent throws AuthFailureError, the
		// trace is printed and null is returned instead of rethrowing.
		if(mParams!=null){
			return mParams;
		} else {
			try {
				return super.getParams();
			} catch (AuthFailureError e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	public void setGson(Gson gson) {
		mGson = gson;
	}

	/**
	 * Created lazily on the first parse when setGson was never called. A later setGson replaces it
	 * for any parse that follows.
	 */
	private Gson getGson() {
		if (mGson == null)
			mGson = new Gson();
		return mGson;
	}

	@Override
	public void deliverResponse(T response) {
		if (mListener != null)
			mListener.onResponse(response);
	}

	@Override
	public Response<T> parseNetworkResponse(NetworkResponse response) {
		// Recorded before parsing, so getStatusCode is valid even when the body fails to parse.
		statusCode = response.statusCode;
		return parseNetworkResponse(response, mClazz, mGsonType, getGson());
	}

	public static <T> Response<T> parseNetworkResponse(NetworkResponse response, Class<T> clazz, Type gsonType) {
		// Builds a fresh default Gson on every call; use the four-argument form to reuse a
		// configured one.
		return parseNetworkResponse(response, clazz, gsonType, new Gson());
	}
	
	public static <T> Response<T> parseNetworkResponse(NetworkResponse response, Class<T> clazz, Type gsonType, Gson gson) {
        try {
            // UTF-8 is fixed here, whatever charset the response headers declare.
            String json = new String(GzipHelper.getResponseBytes(response.headers, response.data), "UTF-8");
            // If both clazz and gsonType are given, clazz wins and gsonType is ignored.
            if(clazz != null)
            	return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
            else 
            	return Response.success(gson.fromJson(json, gsonType), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Encoding, JSON syntax and gzip read failures all reach the error listener as a
            // ParseError instead of being thrown.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}
    }
}
