// Stand-in for the QQ Connect (Tencent open) SDK, which no registry serves: the answer to a QQ share or sign-in.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
