// Stand-in for the AMap search SDK: input suggestions. The tips come from a Provider set with
// setProvider (the server stand-in's side fills it); by default there are none. The provider runs
// on the calling thread and the answer reaches the listener on the main looper, with code 1000
// (or 1900 and an empty list if the provider throws).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /** Answers an input-tips query. */
    public interface Provider {
        List<Tip> tips(InputtipsQuery query) throws Exception;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private static Provider provider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public static void setProvider(Provider newProvider) {
        provider = newProvider;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            List<Tip> found = provider == null ? null : provider.tips(query);
            if (found != null) {
                tips.addAll(found);
            }
        } catch (Exception e) {
            code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
        }
        final List<Tip> answer = tips;
        final int answerCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(answer, answerCode);
                }
            }
        });
    }
}
