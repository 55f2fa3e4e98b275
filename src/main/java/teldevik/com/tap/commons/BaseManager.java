/*
 * call reads the base URL and the session token from the activity on the calling thread and checks
 * the network. It then runs send on a shared thread pool. Results and server errors go to the
 * callback through an ApiOnUiCallback wrapper. An IOException is handled like having no network,
 * on the UI thread. send opens an HttpURLConnection, writes the body as Gson JSON, and parses the
 * answer into the given Type.
 */
package teldevik.com.tap.commons;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.Utils;

/**
 * Base of the managers that talk to the app's server: sends a call as JSON off the main thread and
 * answers on the main thread. An error answer becomes a CustomException with the server's error;
 * a call that finds no network shows the retry screen when it has a retry handler.
 */
public abstract class BaseManager {

    /**
     * One cached pool is shared by every manager: it starts threads as needed and reuses idle
     * ones, so calls made at the same time do not wait behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Gson is thread-safe, so this one instance serves all the worker threads.
     */
    protected static final Gson gson = new Gson();
    private final ActivityContainer activityContainer;

    protected BaseManager(BaseActivity activity) {
        activityContainer = new ActivityContainer(activity);
    }

    protected BaseActivity getActivity() throws CustomException {
        return activityContainer.getActivity();
    }

    protected <T> void call(final String method, final String path, final Object body, final Type type,
                            ApiCallBack<T, CustomException> callBack,
                            final RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // A CustomException from getActivity goes straight to the caller, before anything is sent.
        final BaseActivity activity = getActivity();
        final ApiCallBack<T, CustomException> onUi = new ApiOnUiCallback<>(callBack);
        // The URL and token are read now, so the request carries the token as it was when call was
        // made.
        final String url = activity.getString(R.string.base_url) + path;
        final String session = activity.getSharedPreferenceUtil().getSessionToken();
        // When offline, no request is made, and the error reaches the callback through the wrapper
        // before call returns.
        if (!Utils.isNetworkAvailable(activity)) {
            onNoNetwork(activity, onUi, retryHandler);
            return;
        }
        executor.execute(() -> {
            try {
                T result = send(method, url, session, body, type);
                onUi.onSuccess(result);
            } catch (CustomException e) {
                onUi.onError(e);
            } catch (IOException e) {
                activity.runOnUiThread(() -> onNoNetwork(activity, onUi, retryHandler));
            }
        });
    }

    private <T> void onNoNetwork(BaseActivity activity, ApiCallBack<T, CustomException> callBack,
                                 RetryView.RetryInterfaceHandler retryHandler) {
        // With no retry handler, only the error callback hears of the failure.
        if (retryHandler != null) {
            new RetryView(activity, retryHandler).show();
        }
        callBack.onError(new CustomException(activity.getString(R.string.error_no_network)));
    }

    private <T> T send(String method, String url, String session, Object body, Type type) throws IOException, CustomException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            // The token is sent as the raw Authorization value. A null token leaves the header
            // out.
            if (session != null) {
                connection.setRequestProperty("Authorization", session);
            }
            // A null body sends no request body and no Content-Type.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request and waits for it. A status of 400 or above is an
            // error, and its body comes from getErrorStream.
            int status = connection.getResponseCode();
            String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            try {
                if (status >= 400) {
                    // If the error body is not valid JSON, the JsonParseException catch below
                    // turns it into a CustomException with Gson's message instead.
                    throw new CustomException(gson.fromJson(answer, CustomException.ErrorResponse.class));
                }
                // A null type skips parsing and returns null, for calls whose answer is not
                // needed.
                return type == null ? null : gson.<T>fromJson(answer, type);
            } catch (JsonParseException e) {
                throw new CustomException(e.getMessage());
            }
        } finally {
            // Runs on every path, thrown exceptions included, so the connection is always
            // released.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when there is no error body; that reads as an empty
        // answer.
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 whatever charset the response declares.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
