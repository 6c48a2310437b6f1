/*
 * Makes blocking HTTP calls that return the response body as a string, or null on failure. The
 * outcome is kept in instance state, so after each call getStatusCode and getErrorCode describe
 * that call, and one instance should run one call at a time. getUrlContent uses URLConnection and
 * can be stopped from another thread through interruptSearch. callApiGet and callApiPost create an
 * Apache DefaultHttpClient per call and map 404, 204 and a missing body to error codes. Static
 * helpers build name-value pair lists from a query string or from parallel arrays.
 */
package com.fennenex.utillibrary.IO;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import unnamed.ParamUtils;

public class HttpRequestManager {

    /**
     * Milliseconds. It is used only as the read timeout in getUrlContent and is not applied to the
     * Apache clients.
     */
    public static final int CONNECTION_TIMEOUT = 15000;
    public enum ErrorCode {
        NO_ERROR,
        TIMEOUT,
        NO_INTERNET,
        NOT_FOUND,
        EMPTY, //204
        GENERAL,
        MALFORMED_REQUEST,
        THIRD_PARTY_API_EXCEPTION
    };
    private int statusCode;
    private ErrorCode errorCode = ErrorCode.NO_ERROR;
    /**
     * Nothing here sets it back to true, so once interruptSearch runs, every later getUrlContent
     * on this instance returns null.
     */
    private volatile boolean running = true;
    
    public static List<NameValuePair> getParams(String url) {

		final ArrayList<String> nameList = new ArrayList<String>();
		final ArrayList<String> valueList = new ArrayList<String>();

		final int indexQuestion = url.indexOf('?');

		if(indexQuestion != -1) {

			// With no '&', everything after '?' is treated as a single name=value piece.
			if(url.indexOf('&', indexQuestion + 1) != -1) {

				int index = indexQuestion + 1;
				int indexLast = -1;

				while((indexLast = url.indexOf('&', index)) != -1) {
					final String[] values = TextUtils.split(url.substring(index, indexLast), "=");
					// A piece without '=' is skipped, as after the last '&'.
					if(values.length > 1) {
						nameList.add(values[0]);
						valueList.add(values[1]);
					}
					index = indexLast + 1;
				}

				// parameter after the last '&'
				if(index < url.length()) {
					final String[] values = TextUtils.split(url.substring(index), "=");
					if(values.length > 1) {
						nameList.add(values[0]);
						valueList.add(values[1]);
					}
				}
			}
			else {
				final String[] values = TextUtils.split(url.substring(indexQuestion + 1, url.length()), "=");
				if(values.length > 1) {
					nameList.add(values[0]);
					valueList.add(values[1]);
				}
			}

			final String[] names = new String[nameList.size()];
			final String[] values = new String[valueList.size()];

			return ParamUtils.toNameValuePairs(nameList.toArray(names), valueList.toArray(values));

		}

		return null;
	}

	/**
	 * Pairs keys[i] with values[i], for example {"a","b"} and {"1","2"} give (a,1) and (b,2).
	 * Arrays of unequal length return null.
	 */
	public static List<NameValuePair> getNameValuePairs(String[] keys, String[] values) {
		
		if(keys.length != values.length)
			return null;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		for(int i=0, l=keys.length; i<l; i++) {
			params.add(new BasicNameValuePair(keys[i],values[i]));
		}
		
		return params;
	}
	
	public String getUrlContent(String url) {
		
		InputStream content = null;
		String returnString = null;
		
		try {
			
			// Only this method resets the error code before it starts; the callApi methods do not.
			errorCode = ErrorCode.NO_ERROR;
			
			Log.d("URL", url);
			
			URL url_ = new URL(url);
			URLConnection urlConn = url_.openConnection();
			urlConn.setRequestProperty("User-Agent","Mozilla/5.0 ( compatible ) ");
		    urlConn.setRequestProperty("Accept","*/*");
		    // Only a read timeout is set here; no connect timeout is set.
		    urlConn.setReadTimeout(CONNECTION_TIMEOUT);
			urlConn.connect();
			content = new BufferedInputStream(urlConn.getInputStream());

	        BufferedReader buffer = new BufferedReader(new InputStreamReader(content, "UTF-8"));            
	        String s = "";
	        StringBuilder sb = new StringBuilder();

	        // Stops at the end of the stream or at the first empty line, so for "a\n\nb" only "a"
	        // is returned. Lines are joined with no separator.
	        while(running)
	        {
	            s = buffer.readLine();

	            if(s == null || s.length() == 0)
	                break;

	            sb.append(s);
	        }
	        
	        buffer.close();
	        
	        // After an interrupt, the partial text is discarded and null is returned while
	        // errorCode stays NO_ERROR.
	        if(running)
	        	returnString = sb.toString();

		} catch(SocketTimeoutException e) {
			e.printStackTrace();
			errorCode = ErrorCode.TIMEOUT;
		} catch(ConnectTimeoutException e) {
			e.printStackTrace();
			errorCode = ErrorCode.TIMEOUT;
        } catch (Exception e) {
        	e.printStackTrace();
        	// Any other failure, including a malformed URL or an HTTP error status raised by
        	// getInputStream, becomes GENERAL.
        	errorCode = ErrorCode.GENERAL;
        } finally {
			// On success the reader close has already closed this stream; this block covers the
			// paths that throw.
			try {
				if(content != null)
					content.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return returnString;
	}
	
	public String callApiGet(String url) {
		return callApiGet(url, null, null);
	}
	
	public String callApiGet(String url, List<NameValuePair> requestHeaders) {
		return callApiGet(url, null, requestHeaders);
	}
	
	private String callApiGet(String url, String useragent, List<NameValuePair> requestHeaders) {
		try {
		    HttpClient httpClient = new DefaultHttpClient();
		    if(useragent != null)
			    httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, useragent);
		    HttpGet httpGetRequest = new HttpGet(url);
		    
		    if(requestHeaders != null) {
		    	for(NameValuePair item : requestHeaders) {
		    		httpGetRequest.setHeader(item.getName(), item.getValue());
		    	}
		    }
		    
		    final HttpResponse response = httpClient.execute(httpGetRequest);
		    
		    // Set to -1 when the response has no status line.
		    statusCode = getStatusCodeFromHttpResponse(response);
		    
		    final HttpEntity entity = response.getEntity();

		    // A body is returned for any status. Only 404 changes errorCode, so a 500 with a body
		    // leaves errorCode as it was, and callers should also check getStatusCode.
		    if (entity != null) {
		    	
		    	if(statusCode == 404) {
		    		errorCode = ErrorCode.NOT_FOUND;
		    	}
		    	
		        return EntityUtils.toString(entity);
		    }
		    else {
		    	// When there is no entity, 204 maps to EMPTY and every other status to GENERAL,
		    	// and null is returned either way.
		    	if(statusCode == 204) {
		    		errorCode = ErrorCode.EMPTY;
		    	}
		    	else {
		    		errorCode = ErrorCode.GENERAL;
		    	}
		    	
		    	return null;
		    }
		    
	    } catch(SocketTimeoutException e) {
	    	e.printStackTrace();
			errorCode = ErrorCode.TIMEOUT;
	    } catch(ConnectTimeoutException e) {
	    	e.printStackTrace();
			errorCode = ErrorCode.TIMEOUT;
	    } catch(Exception e) {
	    	e.printStackTrace();
			errorCode = ErrorCode.GENERAL;
	    }
		
		return null;
	}
	
	public String callApiPost(String url, List<NameValuePair> params) {
		return callApiPost(url, params, null);
	}
	
	public String callApiPost(String url, List<NameValuePair> params, String useragent) {
		
		HttpClient httpClient = new DefaultHttpClient();
		if(useragent != null)
			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, useragent);
	    HttpPost httpPostRequest = new HttpPost(url);
	    
	    try {
	    	
	    	if(params != null) {
	    		// Params are sent as a UTF-8 form-encoded body; null params send a POST with no
	    		// body.
	    		httpPostRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
	    	}
		    final HttpResponse response = httpClient.execute(httpPostRequest);
		    
		    statusCode = getStatusCodeFromHttpResponse(response);
		    
		    final HttpEntity entity = response.getEntity();

		    if (entity != null) {
		    	
		    	if(statusCode == 404) {
		    		errorCode = ErrorCode.NOT_FOUND;
		    	}
		    	
		        return EntityUtils.toString(entity);
		    }
		    else {
		    	
		    	if(statusCode == 204) {
		    		errorCode = ErrorCode.EMPTY;
		    	}
		    	else {
		    		errorCode = ErrorCode.GENERAL;
		    	}
		    	
		    	return null;
		    }

	    } catch(SocketTimeoutException e) {
	    	e.printStackTrace();
			errorCode = ErrorCode.TIMEOUT;
	    } catch(ConnectTimeoutException e) {
	    	e.printStackTrace();
			errorCode = ErrorCode.TIMEOUT;
	    } catch(Exception e) {
	    	e.printStackTrace();
			errorCode = ErrorCode.GENERAL;
	    }
		
		return null;
	}
	
	private int getStatusCodeFromHttpResponse(HttpResponse response) {
		if(response != null && response.getStatusLine() != null) {
			return response.getStatusLine().getStatusCode();
		}
		
		return -1;
	}

	public int getStatusCode() {
		return statusCode;
	}
	
	public ErrorCode getErrorCode() {
		return errorCode;
	}
	
	/**
	 * The flag is checked only between lines, so a readLine already blocked keeps waiting until it
	 * returns or hits the read timeout.
	 */
	public void interruptSearch() {
		running = false;
	}
}
