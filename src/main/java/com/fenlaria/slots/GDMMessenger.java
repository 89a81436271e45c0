/*
 * Sends HTTP requests through one shared client and returns each response body as a string. The
 * constructor sets 60-second connect and read timeouts. The three send methods differ only in verb
 * and content type. None checks the status code, so an error page comes back like any other body.
 * Parameters are passed through as given, so callers must encode them.
 */
package com.fenlaria.slots;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class GDMMessenger
{
    private static final String UTF8 = "UTF-8";
    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";
    private static final String JSON_CONTENT_TYPE = "application/json";
    private DefaultHttpClient httpClient;

    public GDMMessenger()
    {
        HttpParams myParams = new BasicHttpParams();

        HttpConnectionParams.setConnectionTimeout(myParams, 60*1000);
        HttpConnectionParams.setSoTimeout(myParams, 60*1000);

        this.httpClient = new DefaultHttpClient(myParams);
    }

    /**
     * The query string is added only when parameters is non-empty: "/api" with "a=1" becomes
     * "/api?a=1", while null or "" leaves the URL unchanged.
     */
    public String sendGetMessage(String url, String parameters) throws IOException {
        String fullUrl = url;
        if (parameters != null && parameters.length() > 0)
            fullUrl += "?" + parameters;
        HttpGet httpGet = new HttpGet(fullUrl);
        HttpResponse response = this.httpClient.execute(httpGet);
        return EntityUtils.toString(response.getEntity());
    }

    public String sendPostMessage(String url, String parameters) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Content-Type", FORM_CONTENT_TYPE);
        // Parameters become the UTF-8 request body and are expected to be form-encoded already.
        httpPost.setEntity(new StringEntity(parameters, UTF8));
        HttpResponse response = this.httpClient.execute(httpPost, new BasicHttpContext());
        return EntityUtils.toString(response.getEntity());
    }

    public String sendPostMessageJson(String url, String parameters) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        // Same as sendPostMessage, except the body is declared as JSON.
        httpPost.setHeader("Content-Type", JSON_CONTENT_TYPE);
        httpPost.setEntity(new StringEntity(parameters, UTF8));
        HttpResponse response = this.httpClient.execute(httpPost, new BasicHttpContext());
        return EntityUtils.toString(response.getEntity());
    }
}
