// Stand-in for the Tencent map search SDK: place search, reverse geocoding and suggestions. The
// answers come from a Provider set with setProvider (the server stand-in's side fills it); by
// default a search finds no place, a point has no address (result null) and there are no
// suggestions. The provider runs on the calling thread and the answer reaches the listener on the
// main looper (onFailure with status 404 if the provider throws).
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

public class TencentSearch {
    /** Answers the three kinds of request. */
    public interface Provider {
        /** One page of places, in data. */
        SearchResultObject search(SearchParam param) throws Exception;

        Geo2AddressResultObject geo2address(Geo2AddressParam param) throws Exception;

        SuggestionResultObject suggestion(SuggestionParam param) throws Exception;
    }

    private interface Call {
        BaseObject run() throws Exception;
    }

    private static Provider provider;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public TencentSearch(Context context, String key, String secretKey) {
    }

    public static void setProvider(Provider newProvider) {
        provider = newProvider;
    }

    public void search(final SearchParam param, HttpResponseListener<BaseObject> listener) {
        answer(listener, new Call() {
            @Override
            public BaseObject run() throws Exception {
                return provider != null ? provider.search(param) : new SearchResultObject();
            }
        });
    }

    public void geo2address(final Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        answer(listener, new Call() {
            @Override
            public BaseObject run() throws Exception {
                return provider != null ? provider.geo2address(param) : new Geo2AddressResultObject();
            }
        });
    }

    public void suggestion(final SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        answer(listener, new Call() {
            @Override
            public BaseObject run() throws Exception {
                return provider != null ? provider.suggestion(param) : new SuggestionResultObject();
            }
        });
    }

    private void answer(final HttpResponseListener<BaseObject> listener, Call call) {
        BaseObject result = null;
        Exception failure = null;
        try {
            result = call.run();
        } catch (Exception e) {
            failure = e;
        }
        final BaseObject answer = result;
        final Exception error = failure;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onFailure(404, String.valueOf(error.getMessage()), error);
                } else {
                    listener.onSuccess(200, answer);
                }
            }
        });
    }
}
