/*
 * Shows a page of fragment_lunbo with the login_yindao4 background and a button that is always
 * visible. Tapping the button finishes the host activity. When the argument "str" is "1", nothing
 * else happens. For any other value, the tap also routes through ARouter to the
 * RegisterStep1Activity path, passing the stored Cookie and a user-agent string.
 */
package com.library.secretary.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.secretary.R;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.utils.Util;

public class FragmentLunbo4 extends Fragment {

    /**
     * Kept in a field because the click handler reads it later, after onCreateView has returned.
     */
    private String str;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_lunbo, null);
        str = getArguments().getString("str");
        TextView tv_lunbo = inflate.findViewById(R.id.tv_lunbo);
        Button btn_wancheng = inflate.findViewById(R.id.btn_wancheng);
        btn_wancheng.setVisibility(View.VISIBLE);
        tv_lunbo.setBackgroundResource(R.mipmap.login_yindao4);
        btn_wancheng.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                Log.d("FragmentLunbo", str);
                // Only the exact string "1" skips the navigation; "0", an empty string and any
                // other text all take the else branch.
                if (str.equals("1")) {
                    getActivity().finish();
                } else {
                    getActivity().finish();
                    String userAgentStr = null;
                    try {
                        userAgentStr = Util.getUsetAgentStr();
                        // The Cookie is read through SpUtil with an empty-string default. The
                        // flags clear activities above an existing instance of the target and
                        // start it in a new task.
                        ARouter.getInstance().build("/secretarylibrary/RegisterStep1Activity")
                                .withString("Cookie", (String) SpUtil.get(getActivity(), "Cookie", ""))
                                .withString("UserAgent", userAgentStr)
                                .withFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withTransition(R.anim.slide_right_in, R.anim.slide_right_out)
                                .navigation();
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the user-agent lookup throws, the trace is printed and no navigation
                        // happens, although the activity has already been finished.
                        e.printStackTrace();
                    }
                }
            }
        });
        return inflate;
    }
}
