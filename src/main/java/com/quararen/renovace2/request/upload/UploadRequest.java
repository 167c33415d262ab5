/*
 * Collects a URL, text fields and files, then uploadAsync builds one multipart/form-data POST and
 * enqueues it on the configuration's OkHttp client. The outcome is reported to an UploadListener.
 * Fields keep insertion order and are written before all files; a repeated key keeps its first
 * position but takes the last value. Nothing is sent before uploadAsync, and each call builds and
 * sends a new request from the current state.
 */
package com.quararen.renovace2.request.upload;

import com.quararen.renovace2.Renovace;
import com.telrazo.bookshelf.base.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs a multipart/form-data body (text params, then files) through the OkHttp client of the
 * given configuration.
 */
public class UploadRequest {
    private final Class<? extends Config> mConfigClass;
    private final List<FileInput> mFiles = new ArrayList<>();
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mUrl;

    public UploadRequest(Class<? extends Config> configClass) {
        mConfigClass = configClass;
    }

    public UploadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public UploadRequest addFile(FileInput fileInput) {
        mFiles.add(fileInput);
        return this;
    }

    public UploadRequest withParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public void uploadAsync(final UploadListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (FileInput input : mFiles) {
            // The part's filename is the file's own name; the file is read from disk when OkHttp
            // writes the body, not at this point.
            body.addFormDataPart(input.formName, input.file.getName(), RequestBody.create(input.file, input.type));
        }
        // An unparsable URL makes this throw on the calling thread, before anything is enqueued.
        Request request = new Request.Builder().url(mUrl).post(body.build()).build();
        Renovace.getClient(mConfigClass).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread for connection failures or cancellation; HTTP
                // error statuses arrive in onResponse instead.
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The listener receives the open response; reading and closing its body is not
                // done here.
                listener.onSuccess(response);
            }
        });
    }

    /**
     * One file part: the file to send, its form field name and the content type declared for it.
     */
    public static class FileInput {
        public final File file;
        public final String formName;
        public final MediaType type;

        public FileInput(File file, String formName, MediaType type) {
            this.file = file;
            this.formName = formName;
            this.type = type;
        }
    }
}
