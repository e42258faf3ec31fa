/*
 * Wraps OkHttp to send the app's HTTP requests and hand each result back on the Android main
 * thread. Every public static method builds a Request.Builder through newRequest or
 * newRequestWithBody, tagged with the caller's object, and passes it to one of three senders.
 * enqueueWithRefresh uses the shared client, decodes with Gson, and refreshes the token and
 * retries once after a 401. enqueueJson uses its own long-timeout client and has no refresh, while
 * downloadToFile streams the reply to disk with progress. The senders run on OkHttp worker threads
 * and report through notifySuccess or notifyError, which post to mainHandler. Bearer tokens are
 * read from UserToken each time a request is sent, and refreshToken writes a new token back there.
 */
package com.quavomex.study.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.ArticleQueryViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationQueryViewModel;
import com.quavomex.study.bean.viewmodel.IdListViewModel;
import com.quavomex.study.bean.viewmodel.RankAuditViewModel;
import com.quavomex.study.bean.viewmodel.RemoveRankViewModel;
import com.quavomex.study.bean.viewmodel.SpecialQueryViewModel;
import com.quavomex.study.bean.viewmodel.StudentGroupViewModel;
import com.quavomex.study.bean.viewmodel.StudyQueryViewModel;
import com.quavomex.study.bean.viewmodel.StudySearchViewModel;
import com.quavomex.study.bean.viewmodel.WxmpSendMessageViewModel;
import com.quavomex.study.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/**
 * Reached only through getInstance; the public endpoint methods are static and route through that
 * single instance, so they all share okHttpClient and mainHandler.
 */
public class HttpClient {

    /**
     * Created lazily on the first getInstance call and kept from then on.
     */
    private static volatile HttpClient instance = null;

    /**
     * The method-level lock makes the null check and the creation atomic, so two threads calling
     * at the same time still receive the same instance.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Shared client used by enqueueWithRefresh, refreshToken and requestPasswordToken.
     * cancelRequests searches only this client's dispatcher, so calls sent by enqueueJson or
     * downloadToFile, which build their own clients, are not found there.
     */
    private OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so runnables posted from OkHttp worker threads (progress, success
     * and error callbacks) run on the UI thread.
     */
    private Handler mainHandler;

    /**
     * One-minute connect, write and read timeouts apply to every call on the shared client. The
     * Stetho interceptor is added at network level, and AuthInterceptor is added at application
     * level with its level set to BODY.
     */
    private HttpClient() {
        okHttpClient = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new AuthInterceptor()
                        .setLevel(AuthInterceptor.Level.BODY))
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Cancels every call whose request tag equals the given tag, first among waiting calls and
     * then among running ones. The tag must not be null, because equals is called on it.
     */
    public void cancelRequests(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Appends each pair to the given builder in order and returns the same builder so calls can
     * chain. Repeated names become repeated form fields; they do not replace earlier ones.
     */
    private static FormBody.Builder addParams(FormBody.Builder builder, NameValuePair... pairs) {
        for (NameValuePair nvp : pairs) {
            builder.add(nvp.name, nvp.value);
        }
        return builder;
    }

    /**
     * Starts a new form from the given pairs. Callers can keep adding to the returned builder
     * before build().
     */
    private static FormBody.Builder buildForm(NameValuePair... pairs) {
        return addParams(new FormBody.Builder(), pairs);
    }

    /**
     * A NameValuePair array becomes one flat JSON object with string values: pairs (page,"1") and
     * (size,"8") give {"page":"1","size":"8"}, and a later pair with the same name overwrites the
     * earlier property. Any other object goes through Gson with serializeNulls, so null fields are
     * sent as explicit nulls instead of being dropped.
     */
    private static String toJsonBody(Object object) {
        if (object instanceof NameValuePair[]) {
            JsonObject jobj = new JsonObject();
            NameValuePair[] pairs = (NameValuePair[]) object;
            for (NameValuePair nvp : pairs) {
                jobj.addProperty(nvp.name, nvp.value);
            }
            return jobj.toString();
        } else {
            return new GsonBuilder().serializeNulls().create().toJson(object);
        }
    }

    /**
     * Builds a GET, which is the Request.Builder default, tagged so that cancelRequests and
     * notifyError can find the caller. The fixed headers are added even though there is no body.
     */
    private Request.Builder newRequest(Object tag, String url) {
        return new Request.Builder().url(url).tag(tag)
                .header("device", "android")
                .header("Content-Type", "application/json")
                .header("charset", "utf-8");
    }

    /**
     * Same tag and headers as newRequest, but the method is POST with the given body. Each caller
     * chooses the body's own media type.
     */
    private Request.Builder newRequestWithBody(Object tag, String url, RequestBody body) {
        return new Request.Builder().url(url).tag(tag).post(body)
                .header("device", "android")
                .header("Content-Type", "application/json")
                .header("charset", "utf-8");
    }

    /**
     * The form fields become the POST body, not HTTP headers. This is used for token requests,
     * which send form-encoded grant parameters.
     */
    private Request.Builder newRequestWithHeaders(Object tag, String url, FormBody.Builder headers) {
        return newRequestWithBody(tag, url, headers.build());
    }

    /**
     * Sends one request without token refresh, so a 401 is reported like any other non-200 code. A
     * new client with ten-minute timeouts and no interceptors is built for each call, so long
     * uploads are not cut off by the shared client's one-minute limits.
     */
    private void enqueueJson(boolean needToken, Request.Builder builder, final ResponseCallback callback) {
        if (needToken) {
            builder.header("Authorization", "bearer " + UserToken.getAccessToken());
        }

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logDebug("" + e.toString());
                notifyError(call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // string() reads the whole body into memory and closes it, so callbacks cannot
                // read the response body again.
                String body = response.body().string();

                if (code == 200) {
                    // Callbacks whose type is String get the raw body text without Gson, so
                    // replies that are not JSON still count as success.
                    if (callback.type == String.class) {
                        notifySuccess(call, response, body, callback);
                        return;
                    }

                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Gson maps the body onto callback.type, and a malformed body throws
                        // JsonParseException, which is reported as an error. An empty body makes
                        // fromJson return null, so the callback then gets success with null data.
                        Object obj = gson.fromJson(body, callback.type);
                        notifySuccess(call, response, obj, callback);
                    } catch (JsonParseException e) {
                        notifyError(call, response, e, callback);
                    }
                } else {
                    // Any code other than exactly 200 ends here, including other 2xx codes such as
                    // 204, with a message such as code=500.
                    notifyError(call, response, new Exception("code=" + response.code()), callback);
                }
            }
        });
    }

    /**
     * Streams a reply to callback.getDirectory()/getFileName() and posts throttled progress and a
     * final result to the main thread. Like enqueueJson, it builds its own client, here with a
     * 30-second connect timeout and ten-minute write and read timeouts.
     */
    private void downloadToFile(boolean needToken, Request.Builder builder, final FileCallback callback) {
        if (needToken) {
            builder.header("Authorization", "bearer " + UserToken.getAccessToken());
        }

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logDebug("" + e.toString());
                notifyError(call, null, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // isSuccessful accepts any code from 200 to 299, unlike the exact 200 check of the
                // JSON senders. The body is closed before reporting so the connection is released.
                if (!response.isSuccessful()) {
                    response.close();
                    notifyError(call, response, new Exception("code=" + response.code()), callback);
                    return;
                }

                String path = callback.getDirectory();
                File dir = new File(path);
                // mkdirs also creates missing parent directories. If the directory still cannot be
                // created, opening the FileOutputStream throws an IOException, which the catch
                // below reports.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                final File file = new File(dir, callback.getFileName());
                // Any earlier file with that name is removed before writing begins.
                if (file.exists()) {
                    file.delete();
                }

                InputStream is = null;
                // Each read copies at most 2048 bytes, so progress is checked once per chunk of
                // that size or less.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // total counts bytes written so far. lastTime and lastTotal hold the time and byte
                // count of the previous progress report, and completed gates the final success
                // post.
                long total = 0;
                long lastTime = 0;
                long lastTotal = 0;
                boolean completed = false;

                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length. In that case total
                    // never equals it, and the progress fraction stays 0.
                    final long totalLength = response.body().contentLength();
                    fos = new FileOutputStream(file);

                    while((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;

                        if (callback != null) {
                            long now = System.currentTimeMillis();
                            long diff = now - lastTime;
                            // Reports at most once per 200 ms, plus on the chunk that reaches the
                            // announced length. Because lastTime starts at 0, diff on the first
                            // chunk is the whole epoch time, so the first chunk always triggers a
                            // report.
                            if (diff >= 200 || total == totalLength) {
                                long seconds = diff / 1000;
                                // The rate is bytes since the last report divided by whole
                                // seconds, with zero seconds treated as one. For example, 4096
                                // bytes after 250 ms gives seconds 0 and rate 4096, and 10000
                                // bytes after 2500 ms gives seconds 2 and rate 5000. On the first
                                // report the divisor is the epoch seconds, so that rate is close
                                // to zero.
                                long rate = (total - lastTotal) / ((seconds == 0) ? seconds + 1 : seconds);
                                // The values are copied into final locals because the anonymous
                                // Runnable can capture only final values, while total keeps
                                // changing.
                                final long reportTotal = total;
                                final long reportRate = rate;

                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The fraction is computed on the main thread from the
                                            // copied values. An unknown length (0 or -1) gives 0f
                                            // instead of dividing by it.
                                            callback.onProgress(reportTotal, totalLength,
                                                    totalLength > 0 ? 1.0f * reportTotal / totalLength : 0f,
                                                    reportRate);
                                        } catch (Exception e) {
                                            Log.d("HttpAsync", "run download onProgress: " + e.toString());
                                        }
                                    }
                                });

                                // The clock is read again after posting rather than reusing now.
                                // Resetting lastTotal makes the next rate count only the bytes
                                // since this report.
                                lastTime = System.currentTimeMillis();
                                lastTotal = total;
                            }
                        }
                    }
                    // completed is set only after the whole stream has been read and flushed, so a
                    // read or write failure skips the success post below.
                    fos.flush();
                    completed = true;
                } catch (IOException e) {
                    // A failed read or write is reported as an error, and the partly written file
                    // stays on disk.
                    notifyError(call, response, e, callback);
                } finally {
                    // Both streams are closed whether or not the copy finished, and a failure
                    // while closing is reported as its own error.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        notifyError(call, response, e, callback);
                    }
                    // the result is posted only when the transfer has completed
                    if (completed) mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // On success the callback receives the written File itself as
                                // data.
                                callback.onResult(call, true, response, file);
                            } catch (Exception e) {
                                Log.d("HttpAsync", "run download onPostExecute: " + e.toString());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a first attempt with retried set to false, which allows one refresh-and-retry after a
     * 401.
     */
    private void enqueueWithRefresh(final boolean needToken, final Request.Builder builder, final ResponseCallback callback) {
        enqueueWithRefresh(needToken, builder, callback, false);
    }

    /**
     * Decodes replies the same way as enqueueJson but uses the shared client. A 401 runs
     * refreshToken on the OkHttp worker thread and, if that succeeds, sends the same builder once
     * more. The Authorization header is set before every send, so the retry picks up the token
     * that refreshToken has just stored in UserToken.
     */
    private void enqueueWithRefresh(final boolean needToken, final Request.Builder builder, final ResponseCallback callback, final boolean retried) {
        if (needToken) {
            builder.header("Authorization", "bearer " + UserToken.getAccessToken());
        }

        // These callbacks run on OkHttp's dispatcher threads, so the blocking refreshToken call
        // below does not stall the UI thread.
        okHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logDebug("" + e.toString());
                notifyError(call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = response.body().string();

                // Only exactly 200 counts as success; for example, 201 or 204 fall through to the
                // last else branch.
                if (code == 200) {
                    if (callback.type == String.class) {
                        notifySuccess(call, response, body, callback);
                        return;
                    }

                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // A body that Gson cannot parse goes to the error path. An empty body
                        // yields null, which is still delivered as success.
                        Object obj = gson.fromJson(body, callback.type);
                        notifySuccess(call, response, obj, callback);
                    } catch (JsonParseException e) {
                        notifyError(call, response, e, callback);
                    }
                } else if (code == 401) {
                    // retry the same request once the token has been refreshed
                    if (!retried && refreshToken()) {
                        // Request.Builder.header replaces any earlier value, so the retried call
                        // carries only the refreshed token. The retry goes back through this
                        // method, so it gets the same 200 and other-code handling; a second 401 is not retried.
                        enqueueWithRefresh(needToken, builder, callback, true);
                    } else {
                        // This message marks a refresh that could not be done or did not help, as distinct from a
                        // plain HTTP error code.
                        notifyError(call, response, new Exception("RefreshToken401"), callback);
                    }
                } else {
                    // Codes other than 200 and 401 are reported with a message such as code=404.
                    // The response is passed along so the callback can read its status, but its
                    // body has already been consumed.
                    notifyError(call, response, new Exception("code=" + response.code()), callback);
                }
            }
        });
    }

    /**
     * Posts failure handling to the main thread for both kinds of callback; the type parameter
     * lets one method serve both ResponseCallback and FileCallback. response is null when no HTTP
     * reply arrived, as in the onFailure paths, and the data passed on is always null.
     */
    private <T> void notifyError(final Call call, final Response response, final Exception error, final T callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("HttpAsync", "run error: " + error.toString());
                // The tag is read back from the request so that feedback can be tied to the screen
                // that issued the call.
                Request request = call.request();
                Activity activity = null;

                if (request.tag() instanceof Activity) {
                    activity = (Activity) request.tag();
                }

                // A support Fragment that is not attached returns null from getActivity, and in
                // that case no toast is shown.
                if (request.tag() instanceof Fragment) {
                    activity = ((Fragment) request.tag()).getActivity();
                }

                // Only an UnknownHostException produces the short no-network toast, and only when
                // the tag leads to an Activity; every other error reaches the callback alone.
                if (error instanceof UnknownHostException && activity != null) {
                    Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
                }

                error.toString().contains("RefreshToken401");

                // Callbacks of any other type receive nothing. An exception thrown by onResult is
                // logged instead of propagating into the main looper.
                if (callback instanceof ResponseCallback) {
                    try {
                        ((ResponseCallback) callback).onResult(call, false, response, null);
                    } catch (Exception e) {
                        Log.d("HttpAsync", "StringCallback onError: " + e.toString());
                    }
                }

                if (callback instanceof FileCallback) {
                    try {
                        ((FileCallback) callback).onResult(call, false, response, null);
                    } catch (Exception e) {
                        Log.d("HttpAsync", "FileCallback onError: " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Posts onResult with success set to true. data is either the raw String or the Gson-decoded
     * object, depending on callback.type.
     */
    private void notifySuccess(final Call call, final Response response, final Object data, final ResponseCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResult(call, true, response, data);
                } catch (Exception e) {
                    Log.d("HttpAsync", "run success200 onPostExecute: " + e.toString());
                }
            }
        });
    }

    /**
     * Exchanges the stored refresh token for a new token synchronously and stores the result in
     * UserToken, returning true only when that worked. It blocks on execute(), so it is called
     * only from the worker-thread callback in enqueueWithRefresh.
     */
    private boolean refreshToken() {
        // A null or empty refresh token returns false at once, without any network call.
        if (UserToken.getRefreshToken() == null) {
            return false;
        }

        if (UserToken.getRefreshToken().isEmpty()) {
            return false;
        }

        // This is the OAuth2 refresh_token grant, sent as a form body together with the app's
        // client id and secret from AppConfig.
        RequestBody body = buildForm(
                new NameValuePair("grant_type", "refresh_token"),
                new NameValuePair("client_id", AppConfig.clientId),
                new NameValuePair("client_secret", AppConfig.clientSecret),
                new NameValuePair("refresh_token", UserToken.getRefreshToken()))
                .build();

        // Built directly instead of through newRequest, so it carries no caller tag and no
        // Authorization header.
        Request request = new Request.Builder().url(AppConfig.baseUrl + "token").post(body)
                .header("device", "android")
                .header("Content-Type", "application/json")
                .header("charset", "utf-8")
                .build();
        try {
            // Runs on the shared client, so its interceptors also see this request. Because it
            // does not go through enqueueWithRefresh, a 401 here cannot start another refresh.
            Response response = okHttpClient.newCall(request).execute();
            if (response.code() == 200) {
                String json = response.body().string();
                // A 200 reply must contain the text token somewhere before it is decoded;
                // otherwise the method falls through and returns false.
                if (json.contains("token")) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    UserToken token = gson.fromJson(json, UserToken.class);
                    // 更新全局token
                    UserToken.setObject(token);
                    return true;
                }
            }
            // Reached for codes other than 200 and for 200 replies without the text. On the
            // success path, string() has already closed the body.
            response.close();
        } catch (IOException e) {
            // IO failures are only printed. The caller then gets false and reports
            // RefreshToken401.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Requests an app-level token with the client_credentials grant. needToken is false, so no
     * bearer header is sent, yet a 401 still goes through the refresh path of enqueueWithRefresh.
     */
    public static void requestClientToken(Object tag, final ResponseCallback callback) {
        FormBody.Builder builder = addParams(new FormBody.Builder(),
                new NameValuePair("grant_type", "client_credentials"),
                new NameValuePair("client_id", AppConfig.clientId),
                new NameValuePair("client_secret", AppConfig.clientSecret));
        Request.Builder requestBuilder = getInstance()
                .newRequestWithHeaders(tag, AppConfig.baseUrl + "token", builder);
        getInstance().enqueueWithRefresh(false, requestBuilder, callback);
    }

    /**
     * Uses the password grant, with the caller's pairs appended after the three fixed fields. The
     * status code is not checked, so every reply, including 400 or 401, reaches onResult with
     * success true and the raw body String, and no refresh is attempted.
     */
    public static void requestPasswordToken(Object tag, NameValuePair[] pairs, final ResponseCallback callback) {
        FormBody.Builder builder = buildForm(
                new NameValuePair("grant_type", "password"),
                new NameValuePair("client_id", AppConfig.clientId),
                new NameValuePair("client_secret", AppConfig.clientSecret));
        addParams(builder, pairs);
        Request.Builder requestBuilder = getInstance().newRequestWithHeaders(tag, AppConfig.baseUrl + "token", builder);
        getInstance().okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getInstance().notifyError(call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                getInstance().notifySuccess(call, response, json, callback);
            }
        });
    }

    /**
     * api is a path relative to AppConfig.baseUrl; for example, "grades" becomes baseUrl plus
     * grades. The call carries the bearer token.
     */
    public static void getApi(Object tag, String api, final ResponseCallback callback) {
        String url = AppConfig.baseUrl + api;
        Request.Builder requestBuilder = getInstance().newRequest(tag, url);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Takes a full URL and sends it without Authorization, so it suits addresses that need no app
     * token.
     */
    public static void getUrl(Object tag, String url, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, url);
        getInstance().enqueueWithRefresh(false, requestBuilder, callback);
    }

    /**
     * json is sent exactly as given, with no check that it is valid JSON.
     */
    public static void postJsonPath(Object tag, String api, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + api, body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The file is sent as a form-data part named file, wrapped in FileTransfer together with the
     * listener. It goes through enqueueJson for the ten-minute timeouts, so a 401 is reported
     * rather than refreshed. header() overwrites, so enqueueJson's own Authorization line replaces
     * the one set here with the same value.
     */
    public static void uploadFile(Object tag, String api, File file, FileTransfer.ProgressListener listener, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        FileTransfer transfer = new FileTransfer(body, listener);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), transfer).build();
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + api, multipartBody);
        requestBuilder.header("Authorization", "bearer " + UserToken.getAccessToken());
        getInstance().enqueueJson(true, requestBuilder, callback);
    }

    /**
     * A token-bearing POST to the text path; the JSON string is passed through unchanged.
     */
    public static void postText(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "text", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * appId is appended as the last path segment, and the call requires a stored access token.
     */
    public static void getVersion(Object tag, int appId, final ResponseCallback callback) {
        String url = AppConfig.baseUrl + "version/2/" + appId;
        Request.Builder requestBuilder = getInstance().newRequest(tag, url);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * model is used unchanged as the full download URL and no token is attached, so the address
     * must be reachable without app authentication.
     */
    public static void downloadFile(Object tag, String model, FileCallback callback) {
        String url = model;
        Request.Builder requestBuilder = getInstance().newRequest(tag, url);
        getInstance().downloadToFile(false, requestBuilder, callback);
    }

    /**
     * Reads user/me with the current bearer token. A 401 leads to one refresh and one retry.
     */
    public static void getUserMe(Object tag, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "user/me");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void postUser(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "user", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The view model is serialized with nulls kept, so unset fields are sent as null rather than
     * left out.
     */
    public static void queryArticles(Object tag, ArticleQueryViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "article/index", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void saveArticle(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "article/save", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Query values are concatenated without URL encoding, and the page size is fixed at 8.
     */
    public static void getArticle(Object tag, int articleId, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "article/" + articleId + "?p=" + page + "&size=8");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Always asks for page 1 with 5 items.
     */
    public static void getArticlesByOrg(Object tag, int orgId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "article/org/" + orgId + "?p=1&size=5");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * articleId is appended to the path as-is, so a value containing / or ? would change the
     * requested URL.
     */
    public static void getArticleDetail(Object tag, String articleId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "article/detail/" + articleId + "?p=1&size=5");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void deleteArticle(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "article/delete", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getGrades(Object tag, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "grades");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getSubjects(Object tag, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "subjects");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getAdultSubjects(Object tag, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "subjects/adult");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * grade becomes a path segment without encoding.
     */
    public static void getExerciseCategory(Object tag, String grade, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "exercise/categories/" + grade);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Same pattern as getExerciseCategory but on the sub-categories path.
     */
    public static void getExerciseSubCategory(Object tag, String grade, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "exercise/sub-categories/" + grade);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void postResources(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "resources", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Always asks for the first page with up to 100 items.
     */
    public static void getSystemHomeworkList(Object tag, String id, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "homework/getsystem/" + id + "?p=1&size=100");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Behaves the same as getApi: a relative path with the bearer token.
     */
    public static void getPath(Object tag, String api, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + api);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void postTextDetail(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "textdetail", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The query model goes through toJsonBody, so its null fields are sent explicitly.
     */
    public static void queryExaminations(Object tag, ExaminationQueryViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "examinations", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * userId goes in the path and page in the query, with 8 items per page.
     */
    public static void getCustomerExaminations(Object tag, int userId, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examination/customer/" + userId + "?p=" + page + "&size=8");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Takes the same query model as queryExaminations but posts it to the recommend path.
     */
    public static void recommendExaminations(Object tag, ExaminationQueryViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "examinations/recommend", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getMyRanks(Object tag, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examinations/myranks");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * orgId is a string path segment, and pages hold 8 items.
     */
    public static void getSimulationExaminations(Object tag, String orgId, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examinations/simulation/" + orgId + "?p=" + page + "&size=8");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getExamTopic(Object tag, String examId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examination/topic/" + examId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getExamFinished(Object tag, String examId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examination/finished/" + examId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The submitted JSON is passed through unchanged; a 401 retry resends the same body.
     */
    public static void submitExamination(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "submit/examination", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getExamUserPower(Object tag, String examId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examinations/userpower/" + examId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * A POST with an empty JSON body; the paper id travels in the path.
     */
    public static void addSystemPaper(Object tag, String paperId, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "userpaper/sysadd/" + paperId, body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void postCourseLocation(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "course/location", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * type goes into the key query parameter without encoding, and pages hold 16 items.
     */
    public static void getCourse(Object tag, int courseId, String type, int page, final ResponseCallback callback) {
        String url = AppConfig.baseUrl + "course/" + courseId + "?key=" + type + "&p=" + page + "&size=16";
        Request.Builder requestBuilder = getInstance().newRequest(tag, url);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void postHomeworks(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "homeworks", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * level is a path segment, and pages hold 8 items.
     */
    public static void getHomeworks(Object tag, int level, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "homeworks/" + level + "?p=" + page + "&size=8");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getHomeworkRank(Object tag, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "homework/getrank");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getHomeworkGroup(Object tag, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "homework/getgroup");
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Sends a POST with an empty body even though the name starts with get; the user id is a path
     * segment.
     */
    public static void getUserBase(Object tag, int userId, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "user/base/" + userId, body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void querySpecials(Object tag, SpecialQueryViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "special/query", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Same query layout as getCourse: key, page and a size of 16.
     */
    public static void getSpecial(Object tag, int specialId, String type, int page, final ResponseCallback callback) {
        String url = AppConfig.baseUrl + "special/" + specialId + "?key=" + type + "&p=" + page + "&size=16";
        Request.Builder requestBuilder = getInstance().newRequest(tag, url);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Has no id in the path, only key, page and a size of 16.
     */
    public static void getUnreleasedSpecials(Object tag, String type, int page, final ResponseCallback callback) {
        String url = AppConfig.baseUrl  + "special/unrelease?key=" + type + "&p=" + page + "&size=16";
        Request.Builder requestBuilder = getInstance().newRequest(tag, url);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Sends a page number but no size, so the server's default page size applies.
     */
    public static void getSpecialConsultation(Object tag, String specialId, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "special/getconsultation/" + specialId + "?p=" + page);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getSpecialComments(Object tag, String specialId, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "special/getcomment/" + specialId + "?p=" + page);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getSpecialVideos(Object tag, String specialId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "special/videolist/" + specialId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getSpecialExaminations(Object tag, String specialId, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "special/examinations/" + specialId + "?p=" + page);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * key is appended to the query without encoding.
     */
    public static void getMySpecialExams(Object tag, String specialId, int page, String key, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "special/mynotspecialexam/" + specialId + "?p=" + page + "&key=" + key);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void insertSpecialExam(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "special/exam/insert", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void removeSpecialExam(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "special/exam/out", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The request model is posted as JSON with nulls kept.
     */
    public static void queryTeachers(Object tag, StudyQueryViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "teachers", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Uses the search model and the teachers/search path rather than the query model.
     */
    public static void searchTeachers(Object tag, StudySearchViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "teachers/search", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getKnowledge(Object tag, String examId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examinations/getknowledge/" + examId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getPractice(Object tag, String examId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "examinations/getpractice/" + examId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getSystemHomework(Object tag, String homeworkId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "homework/system/" + homeworkId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The group model is serialized through toJsonBody before posting.
     */
    public static void createStudentGroup(Object tag, StudentGroupViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "teacher/creategroup", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void auditRank(Object tag, RankAuditViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "ranks/audit", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void removeRank(Object tag, RemoveRankViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "ranks/remove", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Shares its path with getMyNotInRank; this variant sends the search text in a keys parameter
     * instead of type=1.
     */
    public static void getNotInRank(Object tag, int rankId, int page, String key, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "exam/mynotinrank/" + rankId + "?p=" + page + "&keys=" + key);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * Sends a fixed type=1 query and no search text.
     */
    public static void getMyNotInRank(Object tag, int rankId, int page, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "exam/mynotinrank/" + rankId + "?type=1&p=" + page);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The id list model is posted as JSON; removeExamFromRank sends the same shape to another
     * path.
     */
    public static void insertExamToRank(Object tag, IdListViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "exam/insertmyexamtorank", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void removeExamFromRank(Object tag, IdListViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "exam/outexamfromrank", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * The message model is serialized with nulls kept and posted with the bearer token.
     */
    public static void sendWxMessage(Object tag, WxmpSendMessageViewModel model, final ResponseCallback callback) {
        String json = toJsonBody(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "service/sendmessage", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void getSpecialPower(Object tag, String specialId, final ResponseCallback callback) {
        Request.Builder requestBuilder = getInstance().newRequest(tag, AppConfig.baseUrl + "special/lookpower/" + specialId);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * A POST with an empty body; the special id is a path segment.
     */
    public static void createSpecialOrder(Object tag, String specialId, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "special/createorder/" + specialId, body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    public static void postReviewMessage(Object tag, String json, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "homework/reviewmessage", body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

    /**
     * courseId goes in the path and orgId in the orgid query parameter, with an empty JSON body.
     */
    public static void createCombinationOrder(Object tag, int courseId, int orgId, final ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Request.Builder requestBuilder = getInstance().newRequestWithBody(tag, AppConfig.baseUrl + "combinations/createorder/" + courseId + "?orgid=" + orgId, body);
        getInstance().enqueueWithRefresh(true, requestBuilder, callback);
    }

}
