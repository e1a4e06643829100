/*
 * Binds a family-member row: the relation nickname both labels the row and picks its icon through
 * getImageIdByNickName, and the name and registered-address detail fill the other texts.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;

import java.util.List;

/**
 * 档案绑定页面
 */
public class ActivityRegistrationActivityAdapter extends BaseQuickAdapter<MemberByPersonal, BaseViewHolder> {

    /**
     * layoutResId is ignored; the layout is fixed to activity_registration_item.
     */
    public ActivityRegistrationActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MemberByPersonal> data) {
        super(R.layout.activity_registration_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberByPersonal item) {
        String nickName = item.getNickName();
        helper.setText(R.id.relative_tv, nickName);
        int imgId = getImageIdByNickName(nickName);
        ((ImageView) helper.getView(R.id.image)).setImageResource(imgId);

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.address_tv, item.getHouseRegisterDetail());

    }

    /**
     * Maps a relation name to an icon in two steps, name to index and then index to mipmap.
     * Example: "母亲" gives 3, then jiankang_muqin_deep; an unknown name such as "叔叔" gives -1 and
     * falls to jiankang_qinyou_deep, the same icon as "亲友". A null or empty name skips both
     * switches and returns 0, which is not a drawable id.
     */
    private int getImageIdByNickName(String nickName) {
        int id = 0;
        if(!TextUtils.isEmpty(nickName)) {
            switch (nickName) {
                case "爷爷":
                    id = 0;
                    break;
                case "奶奶":
                    id = 1;
                    break;
                case "父亲":
                    id = 2;
                    break;
                case "母亲":
                    id = 3;
                    break;
                case "亲友":
                    id = 4;
                    break;
                default:
                    id = -1;
                    break;
            }
            // case 4 and default return the same icon, so any non-empty name gets a real drawable.
            switch (id) {
                case 0:
                    return R.mipmap.jiankang_yeye_deep;
                case 1:
                    return R.mipmap.jiankang_nainai_deep;
                case 2:
                    return R.mipmap.jiankang_fuqin_deep;
                case 3:
                    return R.mipmap.jiankang_muqin_deep;
                case 4:
                    return R.mipmap.jiankang_qinyou_deep;
                default:
                    return R.mipmap.jiankang_qinyou_deep;
            }
        }else {
            return id;
        }
    }
}
