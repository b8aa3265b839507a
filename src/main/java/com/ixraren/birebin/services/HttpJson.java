/*
 * Performs one HTTP request and returns the response body as text. The constructor fixes the URL,
 * the JSON body and the method. connectServerAndGetJson calls readFeed, which sends a GET or a
 * JSON POST and reads a 200 response in full, unzipping it when the server reports gzip. The
 * outcome is then mapped to a null, empty or body result for the caller.
 */
package com.ixraren.birebin.services;

import android.net.http.AndroidHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

public class HttpJson {
	private String url;
	private String parameters;
    private boolean isGetMethod;

    public HttpJson(String url, String parameters,boolean isGetMethod) {
        this.url = url;
        this.parameters = parameters;

        this.isGetMethod=isGetMethod;
    }

	/**
	 * Returns "" when the status was not 200 and null when the whole body is {"error":"logout"} in
	 * any letter case; otherwise it returns the body. Transport errors are thrown, so null and
	 * empty mean different outcomes.
	 */
	public String connectServerAndGetJson() throws ClientProtocolException, IOException {
		String json = readFeed(url);
		if (json == null) {
			json = "";
		} else if (json.equalsIgnoreCase("{\"error\":\"logout\"}")) {
			// the server reports an ended session
			return null;
		}
		return json;

	}

	/**
	 * Uses the Url argument, not the url field; the parameters string is sent only with POST.
	 */
	private String readFeed(String Url) throws ClientProtocolException, IOException {
		HttpResponse urlResponse = null;
        // A new client is created for every call and shut down when it ends. Transport errors from
        // execute propagate to the caller.
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        try {
	        if (this.isGetMethod){
	            HttpGet httpGet=new HttpGet(Url);
	            httpGet.setHeader("User-Agent", "Birebin Android 11");
	            urlResponse =  defaultHttpClient.execute(httpGet);
	        }else{
	            HttpPost httpPost=new HttpPost(Url);
	            httpPost.setHeader("User-Agent", "Birebin Android 11");
	            // The POST body is the parameters string unchanged, labelled as JSON.
	            StringEntity jsonEntity = new StringEntity(this.parameters);
	            jsonEntity.setContentType("application/json;charset=UTF-8");
	            jsonEntity.setContentEncoding(new BasicHeader(
	                    HTTP.CONTENT_TYPE, "application/json;charset=UTF-8"));
	            httpPost.setEntity(jsonEntity);
	            urlResponse =  defaultHttpClient.execute(httpPost);
	        }

			StringBuilder responseBody = new StringBuilder();
			InputStream content;
			// Any status other than 200, including other 2xx codes, yields null without reading
			// the body.
			if (urlResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Header contentEncoding = urlResponse.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					content = AndroidHttpClient.getUngzippedContent(urlResponse.getEntity());
				} else {
	        		content = urlResponse.getEntity().getContent();
				}

	            // The stream is copied in 1024-byte chunks until read returns -1, so the whole
	            // body is held in memory before it becomes a String.
	            byte[] buffer = new byte[1024];
				ByteArrayOutputStream oStream = new ByteArrayOutputStream();

				int length;
				while ((length = content.read(buffer)) != -1) {
					oStream.write(buffer, 0, length);

				}
				content.close();
				responseBody.append(new String(oStream.toByteArray()));
			} else {
				return null;
			}

			return responseBody.toString();
        } finally {
            // Closes the connection, also when the body was left unread or reading it failed.
            defaultHttpClient.getConnectionManager().shutdown();
        }
	}

}
