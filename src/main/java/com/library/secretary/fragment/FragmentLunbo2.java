/*
 * Shows a page of the shared fragment_lunbo layout with the background swapped for login_yindao2.
 * When the argument "str" is "0", it reveals a "continue" button and a text link that opens
 * LoginActivity. Unlike FragmentLunbo, the button reports through a listener stored on the
 * fragment itself, so the owner must call setfTwoBtnClickListener before the user taps.
 */
package com.library.secretary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.LoginActivity;

public class FragmentLunbo2 extends Fragment {

    /**
     * Supplied from outside rather than taken from the host activity; stays null until the setter
     * runs.
     */
    private FTwoBtnClickListener fTwoBtnClickListener;

    public void setfTwoBtnClickListener(FTwoBtnClickListener fTwoBtnClickListener) {
        this.fTwoBtnClickListener = fTwoBtnClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_lunbo, null);
        TextView tv_lunbo = inflate.findViewById(R.id.tv_lunbo);
        tv_lunbo.setBackgroundResource(R.mipmap.login_yindao2);
        // Requires an arguments Bundle with a non-null "str"; any value other than "0" leaves the
        // button and link as the layout defines them.
        String str = getArguments().getString("str");
        if (str.equals("0")) {
            Button btn_wancheng = inflate.findViewById(R.id.btn_wancheng);
            btn_wancheng.setVisibility(View.VISIBLE);
            btn_wancheng.setText("继续");
            btn_wancheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap before a listener is set, or after it is set back to null, does
                    // nothing.
                    if (fTwoBtnClickListener != null) {
                        fTwoBtnClickListener.onFTwoBtnClick();
                    }
                }
            });
            TextView tv_zhdl = inflate.findViewById(R.id.tv_zhdl);
            tv_zhdl.setVisibility(View.VISIBLE);
            tv_zhdl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
        return inflate;
    }

    public interface FTwoBtnClickListener{
        void onFTwoBtnClick();
    }
}
