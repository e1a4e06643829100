/*
 * A loading indicator as a support DialogFragment, with a progress wheel and a message line.
 * newInstance places the message in the fragment arguments, and onViewCreated reads it back, so
 * instances must come from newInstance or getArguments is null there. onStart sets the width to
 * two-thirds of the screen. The dialog is shown through displayDialog, which commits while
 * allowing state loss, or through displayWithTag. The dismiss overrides handle a fragment that is
 * not both added and resumed.
 */
package com.library.secretary.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.secretary.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class EvvirioProgressDialog extends DialogFragment {

    private ProgressWheel wheel;
    private TextView loadingMsgTextView;

    public static EvvirioProgressDialog newInstance(String loadingMsg) {

        EvvirioProgressDialog eld = new EvvirioProgressDialog();
        Bundle b = new Bundle();
        b.putString("loadingmsg_key", loadingMsg);
        eld.setArguments(b);
        return eld;
       
        
    }
    

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the fragment's dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Dialog_Transparent);
        setCancelable(true);


    }

    @Override
    public void onStart() {

        super.onStart();
        // 弹框宽高
        int dialogHeight = getDialog().getWindow().getAttributes().height;
        // On a 1080-pixel-wide screen, this gives 720.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels* 2 / 3F);
        getDialog().getWindow().setLayout(dialogWidth,dialogHeight);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progressdialog_layout,null);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheel = (ProgressWheel) view.findViewById(R.id.fragment_progressdialog_layout_wheelview);
        loadingMsgTextView = (TextView) view.findViewById(R.id.fragment_progressdialog_layout_loadingmsg);
        loadingMsgTextView.setText(getArguments().getString("loadingmsg_key"));

    }

    @Override
    public void dismiss() {
        
        
        // If not both added and resumed, the fragment is removed through a state-loss-tolerant
        // transaction, and any exception (such as no attached activity) is swallowed. Otherwise
        // the braceless else runs the normal dismiss.
        if (!isAdded()||!isResumed()) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } catch (Exception e) {
            }

        }else 
        
        super.dismiss();
        
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Does nothing unless the fragment is both added and resumed.
        if (!isAdded()||!isResumed()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
    
    public void displayDialog(FragmentManager fragmentManager){

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The tag is the class's simple name, so the fragment manager can find this instance by
        // that name.
        ft.add(this,EvvirioProgressDialog.class.getSimpleName());
        try {
            // Allowing state loss lets the add go through even after the activity has saved its
            // state. If the commit throws IllegalStateException, the trace is printed and the
            // dialog is not shown.
            ft.commitAllowingStateLoss();
        } catch (java.lang.IllegalStateException e) {
            e.printStackTrace();

        }

    }

    public void displayWithTag(FragmentManager fm,String tag){

        show(fm,tag);

    }

    public void setProgress(float progress) {

        // wheel is assigned in onViewCreated, so this must not be called before the view exists.
        wheel.setProgress(progress);

    }
}
