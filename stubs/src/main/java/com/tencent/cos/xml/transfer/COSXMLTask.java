// Stand-in for Tencent COS (com.tencent.cos, not served): one transfer and its listeners. The end
// is reported once: success, a failure (missing file, credentials, network, or the store's error
// answer), or cancel(), which reports a client failure with code 30000 "canceled by user".
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Scanner;

/**
 * Each transfer here is a single plain HTTP request through the service to the store named by the
 * uu.cos.base property rather than to COS, and the task has no pause.
 */
public abstract class COSXMLTask {
    protected final CosXmlSimpleService service;
    protected final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private volatile HttpURLConnection connection;

    COSXMLTask(CosXmlSimpleService service, String bucket, String cosPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
    }

    /** The transfer itself, on the worker thread. */
    protected abstract CosXmlResult transfer() throws CosXmlClientException, CosXmlServiceException, IOException;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public synchronized TransferState getTaskState() {
        return state;
    }

    public void run() {
        if (!moveTo(TransferState.IN_PROGRESS)) return;
        try {
            CosXmlResult result = transfer();
            if (moveTo(TransferState.COMPLETED)) {
                CosXmlResultListener listener = resultListener;
                if (listener != null) listener.onSuccess(request, result);
            }
        } catch (CosXmlClientException e) {
            fail(e);
        } catch (CosXmlServiceException e) {
            report(null, e);
        } catch (IOException | RuntimeException e) {
            fail(new CosXmlClientException(CosXmlClientException.POOR_NETWORK, String.valueOf(e.getMessage()), e));
        } finally {
            connection = null;
        }
    }

    public void cancel() {
        if (!moveTo(TransferState.CANCELED)) return;
        HttpURLConnection open = connection;
        if (open != null) open.disconnect();
        CosXmlResultListener listener = resultListener;
        if (listener != null) {
            listener.onFail(request, new CosXmlClientException(CosXmlClientException.USER_CANCELLED, "canceled by user", null), null);
        }
    }

    /** Starts again a transfer that failed. */
    public void resume() {
        // Only a FAILED task is taken back, and it then runs the whole transfer again from its
        // first byte, whereas the SDK resumes a paused task and keeps the parts a multipart upload
        // has already sent.
        synchronized (this) {
            if (state != TransferState.FAILED) return;
            state = TransferState.WAITING;
        }
        service.start(this);
    }

    public void fail(CosXmlClientException e) {
        report(e, null);
    }

    private void report(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        if (!moveTo(TransferState.FAILED)) return;
        CosXmlResultListener listener = resultListener;
        if (listener != null) listener.onFail(request, clientException, serviceException);
    }

    /** False when the task has already ended (or, for IN_PROGRESS, was cancelled before it ran). */
    private boolean moveTo(TransferState next) {
        synchronized (this) {
            if (state == TransferState.COMPLETED || state == TransferState.FAILED || state == TransferState.CANCELED) return false;
            state = next;
        }
        if (next != TransferState.IN_PROGRESS) service.finished(this);
        TransferStateListener listener = stateListener;
        if (listener != null) listener.onStateChanged(next);
        return true;
    }

    protected HttpURLConnection connect(String method) throws CosXmlClientException, IOException {
        HttpURLConnection open = service.open(method, request.bucket, request.cosPath);
        connection = open;
        return open;
    }

    /** Throws the store's error answer, if it gave one. */
    protected static void checkAnswer(HttpURLConnection connection) throws IOException, CosXmlServiceException {
        int code = connection.getResponseCode();
        if (code < 300) return;
        String body = "";
        InputStream error = connection.getErrorStream();
        if (error != null) {
            try (Scanner scanner = new Scanner(error, "UTF-8").useDelimiter("\\A")) {
                body = scanner.hasNext() ? scanner.next() : "";
            }
        }
        throw new CosXmlServiceException(code, body);
    }

    /** Copies all of in to out, reporting each whole percent reached of total bytes. */
    protected void copy(InputStream in, OutputStream out, long total) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        long reported = -1;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            done += read;
            CosXmlProgressListener listener = progressListener;
            if (listener != null && total > 0 && done * 100 / total != reported) {
                reported = done * 100 / total;
                listener.onProgress(done, total);
            }
        }
    }
}
