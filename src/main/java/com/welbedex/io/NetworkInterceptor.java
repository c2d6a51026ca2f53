/*
 * Rewrites each request and reply that passes through the shared OkHttp client. An outgoing body
 * is run through NetData.wrap and sent as the single form field data. An incoming reply has its
 * data field run through NetData.parse and replaced by the resulting JSON object. Retrofit's
 * converters therefore handle plain JSON on both sides.
 */
package com.welbedex.io;

import com.welbedex.io.util.NetData;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

final class NetworkInterceptor implements Interceptor {

    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static final MediaType MEDIA_TYPE_URLENCODED = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Copies the whole serialised body, such as Gson's {"a":1}, into memory so it can be
            // wrapped before the original RequestBody is replaced.
            requestBody.writeTo(buffer);
            String reqBody = buffer.readString(UTF8);
            String encodeData;
            try {
                // URL-encoding keeps the wrapped text intact inside one form field. Any failure in
                // wrap or in encoding becomes an IOException, which Retrofit routes to the
                // caller's onFailure.
                encodeData = "data=" + URLEncoder.encode(NetData.wrap(reqBody), "utf-8");
            } catch (Exception e) {
                throw new IOException("er... Shit Happens", e);
            }
            buffer.close();
            // Keeps the method, URL and headers but swaps the body, so a request with a body
            // always leaves as application/x-www-form-urlencoded.
            request = request.newBuilder()
                    .method(
                            request.method(),
                            RequestBody.create(MEDIA_TYPE_URLENCODED, encodeData)
                    )
                    .build();
        }
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() consumes the body, so a new ResponseBody has to be built below. Whatever
            // the HTTP status, a reply that is not a JSON object whose data field decodes to a
            // JSON object throws here.
            String originRes = responseBody.string();
            JSONObject resultJSON;
            try {
                resultJSON = new JSONObject(originRes);
                String plainData = resultJSON.getString("data");
                String decodeData = NetData.parse(plainData);
                resultJSON.put("data", new JSONObject(decodeData));
            } catch (Exception e) {
                throw new IOException("er... Shit Happens", e);
            }
            String newBodyStr = resultJSON.toString();
            ResponseBody newBody = ResponseBody.create(MEDIA_TYPE_JSON, newBodyStr);
            response = response.newBuilder()
                    .body(newBody)
                    .build();
        }
        return response;
    }
}
