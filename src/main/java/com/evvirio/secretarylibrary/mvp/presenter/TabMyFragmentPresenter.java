/*
 * Presenter for TabMyFragment. The constructor hands the fragment's host activity to the base
 * presenter, builds the API service and keeps the fragment when it is a TabMyFragment.
 * reWriterUserData and upLoadImage have empty bodies, so calling them sends no request and changes
 * no state.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.fragment.TabMyFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.TabMyFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;

import javax.inject.Inject;

public class TabMyFragmentPresenter extends BasePresenterlmpl implements TabMyFragmentContract.Presenter {

    private ApiService       apiService;
    private TabMyFragment tabMyFragment;

    @Inject
    public TabMyFragmentPresenter(BaseFragment
                                         fragment) {
        super(fragment.getActivity());
        apiService = HttpUtils.getService(retrofit);
        // Any other BaseFragment leaves tabMyFragment null.
        if(fragment instanceof TabMyFragment){
            tabMyFragment = (TabMyFragment) fragment;
        }
    }

    @Override
    public void reWriterUserData(int type,
                                 String infomation) {

    }

    @Override
    public void upLoadImage(int type, String file) {

    }
}
