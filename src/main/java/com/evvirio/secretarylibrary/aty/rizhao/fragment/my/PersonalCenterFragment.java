/*
 * Fills the personal-center layout from the login stored in the static
 * ActivityRiZhaoMainPresenter.rzLogin, showing the photo, the member details and a balance. It
 * then asks the server for the same card's login data and, on a "200" reply, writes the new
 * balance into that stored login object and the balance text.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心：刷卡会员的资料和一卡通余额
 */
public class PersonalCenterFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // If no login or no login data is stored, the layout is returned unfilled and no request
        // is made.
        if (ActivityRiZhaoMainPresenter.rzLogin != null && ActivityRiZhaoMainPresenter.rzLogin.getData() != null) {
            RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
            new GlideImageLoader().displayImage(getActivity(), data.getPersonalPhoto(), (ImageView) view.findViewById(R.id.image));
            ((TextView) view.findViewById(R.id.name_tv)).setText("姓名：" + data.getName());
            ((TextView) view.findViewById(R.id.sex_tv)).setText("性别：" + data.getSex());
            ((TextView) view.findViewById(R.id.age_tv)).setText("年龄：" + data.getAge());
            ((TextView) view.findViewById(R.id.tel_tv)).setText("电话：" + data.getPhone());
            ((TextView) view.findViewById(R.id.card_tv)).setText("卡号：" + data.getMemberNumer());
            // The cached balance is shown at once and is overwritten only if the refresh below
            // succeeds.
            TextView balance = (TextView) view.findViewById(R.id.balance_tv);
            balance.setText("余额：" + data.getBalance() + "元");
            // 订座、订餐、退款后余额会变，每次显示都按卡号向服务器取当前余额
            Map<String, Object> map = new HashMap<>();
            map.put("memberNumer", data.getMemberNumer());
            // bindToLifecycle ends the subscription with the fragment, so the callback cannot
            // write to a view that is gone. The network call runs on the io scheduler, and the
            // result is handled on the main thread.
            HttpUtils.apiService.loginSlotCard(map)
                    .compose(this.<RZLogin>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rzLogin -> {
                        // The raw code string must equal "200", and the data must be non-null,
                        // before anything changes. Otherwise the cached balance stays on screen.
                        if ("200".equals(rzLogin.getCode()) && rzLogin.getData() != null) {
                            // Writing into the shared login bean keeps the static rzLogin in step
                            // with the balance just fetched.
                            data.setBalance(rzLogin.getData().getBalance());
                            balance.setText("余额：" + data.getBalance() + "元");
                        }
                    }, e -> L.e(e.getMessage()));
        }
        return view;
    }
}
