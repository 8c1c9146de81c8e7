// Stand-in for xUtils 2: headers and body parameters of a request. Text parameters alone go as an
// url-encoded form; with a stream parameter the body is multipart/form-data.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final Headers.Builder mHeaders = new Headers.Builder();
    private final List<String[]> mTextParams = new ArrayList<>();
    private final List<StreamParam> mStreamParams = new ArrayList<>();

    private static final class StreamParam {
        final String name;
        final InputStream stream;
        final long length;
        final String fileName;

        StreamParam(String name, InputStream stream, long length, String fileName) {
            this.name = name;
            this.stream = stream;
            this.length = length;
            this.fileName = fileName;
        }
    }

    public void addHeader(String name, String value) {
        mHeaders.add(name, value);
    }

    public void addBodyParameter(String name, String value) {
        mTextParams.add(new String[]{name, value == null ? "" : value});
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName) {
        mStreamParams.add(new StreamParam(name, stream, length, fileName));
    }

    public Headers getHeaders() {
        return mHeaders.build();
    }

    /** The request body; the streams are read to their end. */
    public RequestBody createBody() throws IOException {
        if (mStreamParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : mTextParams) {
                form.add(param[0], param[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : mTextParams) {
            multipart.addFormDataPart(param[0], param[1]);
        }
        for (StreamParam param : mStreamParams) {
            // Each stream is read whole into memory before the body is built; xUtils instead sends
            // it through a streaming InputStreamBody part.
            byte[] bytes = readAll(param.stream, param.length);
            multipart.addFormDataPart(param.name, param.fileName,
                    RequestBody.create(MediaType.get("application/octet-stream"), bytes));
        }
        return multipart.build();
    }

    private static byte[] readAll(InputStream in, long length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(32, Math.min(length, 1 << 20)));
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
