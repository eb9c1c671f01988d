/*
 * Base subscriber for requests: each item goes straight to the subclass's _onNext, and each error
 * becomes a user-facing outcome. onError checks connectivity first, then HTTP errors, whose error
 * body is handed to ErrorHelper, and reports a generic network-error string for the rest. The
 * dialog flag, set through the constructors or showDialog and hideDialog, is read in onError to
 * decide whether to dismiss the progress dialog.
 */
package com.velvenia.neets.module.mvp.rx;

import android.content.Context;

import com.velvenia.neets.R;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.helper.ErrorHelper;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.NetWorkUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;

import java.io.IOException;
import java.util.ConcurrentModificationException;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private String dialogMessage;
    private Context context;
    private boolean isDialogShowing = true;
    private CustomProgressDialog progressDialog;

    public RxSubscriber(Context context, String dialogMessage, boolean isDialogShowing) {

        this.context = context;
        this.dialogMessage = dialogMessage;
        this.isDialogShowing = isDialogShowing;
    }

    public void showDialog(){
        this.isDialogShowing = true;
    }

    public void hideDialog(){
        this.isDialogShowing = false;
    }

    public RxSubscriber(Context context) {
        // Defaults to an empty message and no dialog.
        this(context, "", false);
    }

    public RxSubscriber(Context context, boolean isDialogShowing) {
        this(context, "", isDialogShowing);
    }

    @Override
    public void onCompleted() {
        if (isDialogShowing) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isDialogShowing) {
        }
    }


    @Override
    public void onNext(T response) {
        _onNext(response);
    }

    @Override
    public void onError(Throwable e) {
        if (isDialogShowing && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        e.printStackTrace();

        // Connectivity is checked before the error type, so while offline every error, HTTP ones
        // included, reports the no_net string.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getContext())) {
            _onError(BaseApplication.getContext().getString(R.string.no_net));
        } else if (e instanceof HttpException) {
            try {
                // The raw error body text is serialized with Gson, which wraps it as a JSON
                // string, and passed with the stored context to ErrorHelper instead of _onError.
                String json = GsonUtil.getInstance().toJson(((HttpException) e).response().errorBody().string());
                if (StringUtil.isNotEmpty(json)) {
                    ErrorHelper.resolveError(context, json);
                }
            } catch (IOException e1) {
                // Failing to read the body falls back to the generic net_error message.
                _onError(BaseApplication.getContext().getString(R.string.net_error));
            }
        } else if(e instanceof ConcurrentModificationException){

        } else {
            // Every other error reports net_error, except ConcurrentModificationException, which
            // is passed over without a message.
            _onError(BaseApplication.getContext().getString(R.string.net_error));
        }

    }

    /**
     * Receives each emitted item unchanged from onNext.
     */
    protected abstract void _onNext(T t);

    /**
     * Receives a localized, user-facing message rather than the Throwable.
     */
    protected abstract void _onError(String message);

}
