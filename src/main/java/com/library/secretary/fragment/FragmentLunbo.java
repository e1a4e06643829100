/*
 * Shows one page of the shared fragment_lunbo layout with the layout's own background. When the
 * argument "str" is "0", it reveals a button labelled "continue" and a text link. The button
 * reports to the host activity, and the link opens LoginActivity. For any other value, both
 * controls stay as the layout defines them.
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

public class FragmentLunbo extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_lunbo, null);
        // The fragment must be created with an arguments Bundle holding a non-null "str"; only the
        // exact string "0" turns the controls on.
        String str = getArguments().getString("str");
        if (str.equals("0")) {
            Button btn_wancheng = inflate.findViewById(R.id.btn_wancheng);
            btn_wancheng.setVisibility(View.VISIBLE);
            btn_wancheng.setText("继续");
            btn_wancheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the host activity acts as the listener, so a tap does nothing unless
                    // that activity implements FOneBtnClickListener.
                    if (getActivity() instanceof FOneBtnClickListener) {
                        ((FOneBtnClickListener) getActivity()).onFOneBtnClick();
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

    public interface FOneBtnClickListener{
        void onFOneBtnClick();
    }
}
