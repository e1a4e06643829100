/*
 * Sends address requests through Retrofit and reports each result back to the view contract. The
 * requests are: region lists for an address picker, adding or updating a contact address, and
 * paged fetching of a member's saved addresses. Every request is enqueued asynchronously. Each
 * callback path (success, non-2xx status or transport failure) ends in one call back to the view,
 * with null or false standing for any failure. getRefreshAddress and getMoreAddress share the
 * pageNum counter, so the page a load-more asks for depends on how many calls came before it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.CityTownData;
import com.evvirio.secretarylibrary.bean.Contactaddress;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ServiceAddressActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceAddressActivityPresenter extends BasePresenterlmpl implements ServiceAddressActivityContract.Presenter {
    private ServiceAddressActivityContract.View view;

    private ApiService apiService;

    @Inject
    public ServiceAddressActivityPresenter(Activity activity, BaseIView view) {
        super(activity);
        // The retrofit instance used here is inherited from BasePresenterlmpl and is ready once
        // the super constructor has run.
        apiService = HttpUtils.getService(retrofit);
        // The injected BaseIView must implement ServiceAddressActivityContract.View, or this cast
        // throws ClassCastException.
        this.view = (ServiceAddressActivityContract.View) view;
    }

    @Override
    public void getPostionData(String parentCode, final int type) {
        apiService.queryPostionData(parentCode).enqueue(new Callback<List<CityTownData>>() {
            @Override
            public void onResponse(Call<List<CityTownData>> call, Response<List<CityTownData>> response) {
                if (response.isSuccessful()) {
                    List<CityTownData> data = response.body();
                    // A 2xx reply with no body, a non-2xx status and a failure all reach the view
                    // the same way, as a null list.
                    if (data != null) {
                        view.backPositionData(data, type);
                    } else {
                        view.backPositionData(null, type);
                    }
                } else {
                    view.backPositionData(null, type);
                }

            }

            @Override
            public void onFailure(Call<List<CityTownData>> call, Throwable t) {
                L.e(t.getMessage());
                view.backPositionData(null, type);
            }
        });

    }

    @Override
    public void addContactaddress(String pkMemberPool, String addressCode, String detailAddress) {
        // The region code goes under the key "address.code" here, while updateContactaddress sends
        // it as "code".
        Map<String, Object> params = new HashMap<>();
        params.put("pkMemberPool", pkMemberPool);
        params.put("address.code", addressCode);
        params.put("detailAddress", detailAddress);
        apiService.addContactaddress(params).enqueue(new Callback<Contactaddress>() {
            @Override
            public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                // Success is judged by the HTTP status alone; the returned Contactaddress body is
                // never read.
                if (response.isSuccessful()) {
                    view.backAddContactaddress(true);
                } else {
                    view.backAddContactaddress(false);
                }
            }

            @Override
            public void onFailure(Call<Contactaddress> call, Throwable t) {
                L.e(t.getMessage());
                view.backAddContactaddress(false);
            }
        });

    }

    @Override
    public void updateContactaddress(String pkContactAddress, String addressCode, String detailAddress) {
        Map<String, Object> params = new HashMap<>();
        // The existing address is identified by pkContactAddress, not by the member.
        params.put("pkContactAddress", pkContactAddress);
        params.put("code", addressCode);
        params.put("detailAddress", detailAddress);
        apiService.updateContactaddress(params).enqueue(new Callback<Contactaddress>() {
            @Override
            public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                if (response.isSuccessful()) {
                    view.backUpDateContactaddress(true);
                } else {
                    view.backUpDateContactaddress(false);
                }
            }

            @Override
            public void onFailure(Call<Contactaddress> call, Throwable t) {
                L.e(t.getMessage());
                view.backUpDateContactaddress(false);
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void getRefreshAddress(int pkMemberPool) {
        // Resetting to 1 makes this the first page. For example, refresh asks for page 1 and the
        // next two load-mores ask for 2 and 3.
        pageNum = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pkMemberPool", pkMemberPool);
        // The page number is sent under the key "pageSize" and the page size (15) under
        // "pageCount".
        params.put("pageSize", pageNum);
        params.put("pageCount", pageSize);
        // The dialog opened here is closed in both callbacks, so every outcome dismisses it.
        showLoadingDialog();
        apiService.querybyappuserContactaddress(params).enqueue(new Callback<List<ServiceAddress>>() {
            @Override
            public void onResponse(Call<List<ServiceAddress>> call, Response<List<ServiceAddress>> response) {
                // On a non-2xx response the view gets null, and the loading dialog is closed.
                if (response.isSuccessful()) {
                    view.backRefreshContactaddress(response.body());
                } else {
                    view.backRefreshContactaddress(null);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<List<ServiceAddress>> call, Throwable t) {
                view.backRefreshContactaddress(null);
                L.e(t.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加載更多
     */
    @Override
    public void getMoreAddress(int pkMemberPool) {
        // The counter advances before the request goes out, whatever the request's outcome.
        pageNum += 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pkMemberPool", pkMemberPool);
        params.put("pageSize", pageNum);
        params.put("pageCount", pageSize);
        // Unlike the refresh, no loading dialog is shown for a load-more.
        apiService.querybyappuserContactaddress(params).enqueue(new Callback<List<ServiceAddress>>() {
            @Override
            public void onResponse(Call<List<ServiceAddress>> call, Response<List<ServiceAddress>> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply with no body passes through as null.
                    view.backLoadMoreContactaddress(response.body());
                } else {
                    view.backLoadMoreContactaddress(null);
                }
            }

            @Override
            public void onFailure(Call<List<ServiceAddress>> call, Throwable t) {
                view.backLoadMoreContactaddress(null);
                L.e(t.getMessage());
            }
        });
    }

    /**
     * Page counter shared by refresh and load-more. It starts at 1, so a load-more before any
     * refresh asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Fixed size sent as pageCount on every page request.
     */
    private int pageSize = 15;
}
