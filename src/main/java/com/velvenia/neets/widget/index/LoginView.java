/*
 * A custom view that inflates the index login layout and forwards clicks on its login image to an
 * optional loginListener. setImage lets callers swap the button's background, and both it and the
 * click wiring depend on initView having found the image.
 */
package com.velvenia.neets.widget.index;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.mvp.base.BaseCustomView;

/**
 * 登陆view
 */
public class LoginView extends BaseCustomView {
    private ImageView loginImage;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }



    @Override
    protected int getContentView() {
        return R.layout.view_index_login;
    }

    @Override
    protected void initView(View view, TypedArray typedArray) {
        // The view with id login_linear must be an ImageView, or this cast fails.
        loginImage=(ImageView) view.findViewById(R.id.login_linear);

        loginImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener has been set.
                if (loginListener!=null){
                    loginListener.Login();
                }
            }
        });
    }

    /**
     * 设置登录按钮背景
     * */
    public void setImage(int imageRes){
        // Changes the background, not the image source.
        loginImage.setBackgroundResource(imageRes);
    }


    private loginListener loginListener;



    public void setLoginListener(loginListener loginListener) {
        this.loginListener = loginListener;
    }
    /**
     * Single callback fired for each click on the login image.
     */
    public interface loginListener{
        public void Login();
    }
}
