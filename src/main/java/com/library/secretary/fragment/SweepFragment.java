/*
 * Shows a grid of remote images inside a pull-to-refresh container. onCreateView inflates the
 * layout once and caches it in mView, then initView wires the header and footer listeners.
 * onActivityCreated runs after onCreateView, so mGridView is already set when initData attaches
 * SweepAdapter over five fixed image address strings. Each grid cell loads its image through
 * ImageLoader.
 */
package com.library.secretary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.refresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SweepFragment extends Fragment {

    /**
     * Cached root view; a second onCreateView returns this same instance instead of inflating
     * again.
     */
    private View mView;

    private GridView mGridView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sweep, null);
        }
        // Runs on every onCreateView, so the listeners are bound again to the cached views each
        // time.
        initView();
        return mView;
    }

    private void initView() {

        final AbPullToRefreshView mRefresh = (AbPullToRefreshView) mView.findViewById(R.id.id_refresh);
        mGridView = (GridView) mView.findViewById(R.id.id_gridView);
        mRefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {

                // Ends the refresh animation at once; no data is reloaded.
                mRefresh.onHeaderRefreshFinish();
            }
        });
        mRefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // Ends the footer load at once; no further items are appended.
                mRefresh.onFooterLoadFinish();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Placed here rather than in onCreateView because initData needs mGridView, which initView
        // has set by this point.
        initData();
    }

    private void initData() {
        List<String> datas = new ArrayList<>();
        datas.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503500248207&di=7796399a7643c62168dc0f6da4e0b491&imgtype=0&src=http%3A%2F%2Fbaike.soso.com%2Fp%2F20100127%2F20100127014347-1532861931.jpg");
        datas.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503500448626&di=5a424b0bd44cdbbcee64fb9b28e00351&imgtype=0&src=http%3A%2F%2Fwww.people.com.cn%2Fmediafile%2Fpic%2F20151221%2F1%2F14326700982000772257.jpg");
        datas.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503500448626&di=fd6bf341d7d1383e8a72456362fe54f2&imgtype=0&src=http%3A%2F%2Fimg1.cache.netease.com%2Fcatchpic%2FE%2FE2%2FE2B122AD08F25AC3DC031129F48D6A97.jpg");
        datas.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503500448625&di=e89b459b5ab9077b1fd34df5b898c35b&imgtype=0&src=http%3A%2F%2Fimage2.sina.com.cn%2Fdy%2Fo%2F2007-01-05%2F24a3c60aca1d8e0e78be9ef4a71af69a.jpg");
        datas.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503500448619&di=f3bcaa2b8d43a13fa8ea2fda817cd68b&imgtype=0&src=http%3A%2F%2Fs11.sinaimg.cn%2Fmw690%2F001IBqv3gy6MlegeVMCba%26690");

        SweepAdapter adapter = new SweepAdapter(datas);
        mGridView.setAdapter(adapter);
    }

    /**
     * Adapter over a list of image addresses; the item id is the position and the item is the
     * address string itself.
     */
    private class SweepAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> mList;

        public SweepAdapter(List<String> datas) {
            mInflater = LayoutInflater.from(getActivity());
            mList = datas;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh adapter_sweep row on every call and stores its views in a
            // ViewHolder tag before loading the image at this position into it.
            ViewHolder viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_sweep, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.id_btn_qf = (Button) convertView.findViewById(R.id.id_btn_qf);
            convertView.setTag(viewHolder);
            ImageLoader.with(getActivity()).load(mList.get(position)).into(viewHolder.image);
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            Button id_btn_qf;
        }
    }
}
