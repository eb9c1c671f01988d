/*
 * Fills rows for users who liked something: a name, a time, an optional badge, a round avatar and
 * a divider line. Rows come from the base adapter's mList, and each holder is a BaseRvHolder with
 * its view lookup helpers. Tapping a row compares that row's user with the one saved under "user"
 * in preferences. A match opens the personal centre, and anyone else opens the other-user screen.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.model.LikedUsersBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.SPUtils;

import java.util.List;

public class LikedUsersAdapter extends BaseRvAdapter<BaseRvHolder,LikedUsersBean.ListBean> {

    public LikedUsersAdapter(Context mContext) {
        super(mContext);
    }
    public LikedUsersAdapter( Context mContext, List<LikedUsersBean.ListBean> mList) {
        super(mContext, mList);
    }
    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRvHolder holder = new BaseRvHolder(mInflater.inflate(R.layout.item_liked_users,parent,false));
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        LikedUsersBean.ListBean user = mList.get(position);
        holder.setText(R.id.user_name,user.getUserName());
        holder.setText(R.id.time,user.getLogTime());

        // 用户标识
        String userTag = user.getUserTag();
        ImageView markVip = holder.getImageViewById(R.id.userTag);
        // The badge is hidden for tag "0", an empty tag or null. Tag "1" shows the VIP mark, and
        // any other value, such as "2", shows the official mark.
        markVip.setVisibility(TextUtils.equals("0", userTag) || TextUtils.isEmpty(userTag)?View.GONE:View.VISIBLE);
        int tagResId = TextUtils.equals(userTag,"1")?R.mipmap.mark_vip:R.mipmap.mark_vip_official;
        markVip.setImageResource(tagResId);
        // The avatar is center-cropped and then clipped to a circle, with the head placeholder
        // shown while loading and again if loading fails.
        Glide.with(mContext)
                .load(user.getAvter())
                .apply(RequestOptions.
                        placeholderOf(R.mipmap.placeholder_head)
                        .error(R.mipmap.placeholder_head).transforms(new CenterCrop(), new CircleCrop()))
                .into(holder.getImageViewById(R.id.user_pic));
        View line = holder.getViewById(R.id.line);
        // Only the last row hides its divider. The else branch is needed because a recycled holder
        // keeps the visibility set for an earlier row.
        if (position == mList.size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved user is read on each tap, so a login or logout after binding is seen.
                // A match also needs isLogin, so a saved but logged-out user goes to the
                // other-user screen.
                User mUser = SPUtils.getObject(mContext, "user", User.class);
                if (mUser != null && TextUtils.equals(mUser.getAliasId(), user.getUserId()) && mUser.isLogin()) {
                    //个人中心
                    IntentJump.goPersonalActivity(mContext);
                } else {
                    //跳转他人信息界面
                    IntentJump.goOthersInfoAcitviy(mContext, user.getUserId(),user.getAvter(),user.getUserName());
                }

            }
        });


    }


}
