// Stand-in for Tencent COS (com.tencent.cos, not served): object storage is a server, so this
// talks to the backend stand-in's object store (com.uu.stubs.server) over plain HTTP instead:
//   upload   = PUT <base>/<bucket>/<cosPath>   (body: the file)
//   download = GET <base>/<bucket>/<cosPath>   (a cosPath given as <base>/<bucket>/<key> names <key>)
// <base> is the Java system property "uu.cos.base" (read at each request), default
// http://localhost:8080/cos. Each request carries the credential provider's token in the header
// "x-cos-security-token" and its secret id in "x-cos-secret-id", plus the headers the app added to
// its CosXmlServiceConfig. Transfers run one at a time on a worker thread, and their listeners are
// called on that thread, as the SDK calls them off the main thread.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class CosXmlSimpleService {
    public static final String BASE_PROPERTY = "uu.cos.base";
    private static final String DEFAULT_BASE = "http://localhost:8080/cos";

    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;
    private final Set<COSXMLTask> tasks = new LinkedHashSet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cos-transfer");
        thread.setDaemon(true);
        return thread;
    });

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Starts the task once the caller's current main-thread work is done, so the listeners it sets
     * right after upload() / download() are in place before anything is reported.
     */
    public void start(COSXMLTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                executor.execute(task::run);
            } catch (RejectedExecutionException e) {
                task.fail(new CosXmlClientException(CosXmlClientException.POOR_NETWORK, "service released", e));
            }
        });
    }

    public void finished(COSXMLTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    /**
     * Opens a request for the object, with the credentials the provider gives.
     */
    public HttpURLConnection open(String method, String bucket, String cosPath) throws CosXmlClientException, IOException {
        QCloudLifecycleCredentials credentials;
        try {
            credentials = credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, e.getMessage(), e);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(objectUrl(bucket, cosPath)).openConnection();
        connection.setRequestMethod(method);
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (credentials.getToken() != null) connection.setRequestProperty("x-cos-security-token", credentials.getToken());
        if (credentials.getSecretId() != null) connection.setRequestProperty("x-cos-secret-id", credentials.getSecretId());
        return connection;
    }

    private static String objectUrl(String bucket, String cosPath) throws UnsupportedEncodingException {
        String base = System.getProperty(BASE_PROPERTY, DEFAULT_BASE);
        // The app takes a key from an object's address by cutting off the COS host
        // (https://<bucket>.cos.<region>.myqcloud.com/); the store's own addresses keep theirs, so
        // the key it passes is the whole address, which names the object after <base>/<bucket>/.
        String own = base + "/" + bucket + "/";
        if (cosPath.startsWith(own)) cosPath = cosPath.substring(own.length());
        StringBuilder url = new StringBuilder(base);
        url.append('/').append(URLEncoder.encode(bucket, "UTF-8"));
        for (String segment : cosPath.split("/")) {
            url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return url.toString();
    }

    public void cancelAll() {
        ArrayList<COSXMLTask> running;
        synchronized (tasks) {
            running = new ArrayList<>(tasks);
        }
        for (COSXMLTask task : running) {
            task.cancel();
        }
    }

    /**
     * Cancels what runs; tasks given to a released service fail.
     */
    public void release() {
        cancelAll();
        executor.shutdown();
    }
}
