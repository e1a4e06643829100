/*
 * Base class for fragments that caches the host activity as a context, calls lazyLoad each time
 * the fragment is reported visible to the user, and offers shared UI helpers. The visibility hint
 * drives loading: lazyLoad receives false on the first visible call and true on every later one,
 * because hasLoad is set only after the call. The helpers set up a toolbar as the activity's
 * support action bar, start an activity with no extras, add a status-bar spacer view, and show or
 * hide an error panel chosen by a result code. Helpers that use getActivity() or mContext need the
 * fragment attached and past onCreate.
 */
package com.evvirio.lyqlibrary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.lyqlibrary.R;
import com.example.xsl.corelibrary.utils.OSUtils;

public abstract class BaseFragment extends Fragment {
    protected Toolbar toolbar;
    protected TextView navTitleText;
    protected ImageView imageAction;

    protected Context mContext;
    /**
     * False until the first visible hint, then true for the rest of this instance's life; it is
     * never reset.
     */
    private boolean hasLoad = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is null until onCreate runs, and initEceptionLayout reads its strings from this
        // field, not from its own context argument.
        mContext = this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default implementation returns null, so a subclass must override this to show
        // any layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super has just stored the flag, so this matches isVisibleToUser; a hint of false does
        // nothing.
        if (getUserVisibleHint()) {
            /**
             * 执行数据懒加载操作
             */
            lazyLoad(hasLoad);
            hasLoad = true; //首次可见后即标记为已加载
        }

    }



    /**
     * Expects contentLayout to hold R.id.toolbar, which in turn holds mTitle and imageAction, and
     * the host to be an AppCompatActivity, or the cast below throws. The nav icon and the built-in
     * title are cleared so that only navTitleText shows a title.
     */
    protected void initToolbar(View contentLayout) {
        toolbar = (Toolbar) contentLayout.findViewById(R.id.toolbar);
        navTitleText = (TextView) toolbar.findViewById(R.id.mTitle);
        imageAction = (ImageView)toolbar.findViewById(R.id.imageAction);
        toolbar.setNavigationIcon(null);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
        navTitleText.setTextColor(getResources().getColor(R.color.toolbar_text_color));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }
    // 统一跳转方法(不用每次都写那个. new Intent()了 直接调用方法传activity)
    protected void startActy(Class activity){
        // Uses the host activity as the Intent context; no extras are added.
        startActivity(new Intent(getActivity(), activity));
    }

    protected void addExtraView(LinearLayout viewGroup) {
        //在 flyme/MIUI 的5.0以上设备或6.0以上设备上添加状态栏占位视图
        if (Build.VERSION.SDK_INT >= 21 && (OSUtils.getRomType().equals(OSUtils.ROM_TYPE.FLYME) || OSUtils.getRomType().equals(OSUtils.ROM_TYPE.MIUI)) || Build.VERSION.SDK_INT > 22) {
            // Stays -1 if the platform dimen is not found, and -1 is the value LayoutParams uses
            // for MATCH_PARENT.
            int statusBarHeight = -1;
            //获取状态栏高度的资源id
            int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
            }
            View statusView = new View(getActivity());

            statusView.setBackgroundResource(R.drawable.drawable_statusbar_bg);
            // 创建布局
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusParams.height = statusBarHeight;
            statusView.setLayoutParams(statusParams);

            // The spacer is appended as the last child of viewGroup.
            viewGroup.addView(statusView);
        }
    }

    /**
     * Result codes: 400 shows the network-error image with the hint visible, 500 the service-error
     * image and 201 the no-data image with the hint hidden, and any other code hides the panel.
     * fview must contain exception_layout and image. The action listener is replaced on each call,
     * and actionClick must be non-null by the time the button is tapped.
     */
    protected void initEceptionLayout(final Context context, View fview, int resultCode, final ActionClick actionClick){
        LinearLayout exceptionLayout=(LinearLayout)fview.findViewById(R.id.exception_layout);
        ImageView exceptionImage=(ImageView)fview.findViewById(R.id.image);
        TextView exceptionTitle=(TextView)exceptionLayout.findViewById(R.id.exception_title);
        TextView exceptionHint=(TextView)exceptionLayout.findViewById(R.id.exception_hint);
        TextView actionTv=(TextView) exceptionLayout.findViewById(R.id.action_tv);
        if (resultCode==400){
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionImage.setImageResource(R.mipmap.network_error);
            exceptionTitle.setText(mContext.getString(R.string.EXCEPTER_NETWORK_ERROR));
            exceptionHint.setVisibility(View.VISIBLE);
        }  else if (resultCode==500){
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionImage.setImageResource(R.mipmap.service_error);
            exceptionTitle.setText(mContext.getString(R.string.EXCEPTER_SERVICE));
            exceptionHint.setVisibility(View.INVISIBLE);
        }else   if (resultCode==201){
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionImage.setImageResource(R.mipmap.data_null);
            exceptionTitle.setText(mContext.getString(R.string.EXCEPTER_NO_DATA));
            exceptionHint.setVisibility(View.INVISIBLE);
        }else {
            exceptionLayout.setVisibility(View.GONE);
        }
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionClick.onclick(v);
            }
        });
    }
    /**
     * Callback for the retry/action text in the error panel.
     */
    public interface ActionClick{
        void onclick(View view);
    }

    /**
     * 懒加载
     * 仅当fragment对用户可见时才会加载数据，子类可不必重写setUserVisibleHint()函数。
     */
    protected abstract void lazyLoad(boolean hasLoad);


}
