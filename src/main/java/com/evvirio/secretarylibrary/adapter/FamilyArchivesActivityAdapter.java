/*
 * Lists family members. Each row shows the member's nickname, a relation icon chosen from that
 * nickname, the member's name and the service address. getImageIdByNickName picks the icon by
 * matching the nickname against five fixed relation words.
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

public class FamilyArchivesActivityAdapter extends BaseQuickAdapter<MemberByPersonal, BaseViewHolder> {

    public FamilyArchivesActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MemberByPersonal> data) {
        super(R.layout.activity_family_archives_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberByPersonal item) {
        String nickName = item.getNickName();
        helper.setText(R.id.relative_tv, nickName);
        // The same nickname that was just shown as text also picks the icon, so the label and the
        // picture always match.
        int imageId = getImageIdByNickName(nickName);
        ((ImageView) helper.getView(R.id.image)).setImageResource(imageId);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.address_tv, item.getServiceDetailAddress());
    }


    /**
     * Returns a mipmap id for a relation nickname. Five exact strings each have their own icon.
     * Any other text, an empty string or null falls back to the icon also used for "亲友", so a
     * valid image id is always returned. Matching is exact, so a nickname with extra spaces gets
     * the fallback icon.
     */
    private int getImageIdByNickName(String nickName) {
        int imageId;
        if (!TextUtils.isEmpty(nickName)) {
            switch (nickName) {
                case "奶奶":
                    imageId = R.mipmap.jiankang_nainai_deep;
                    break;
                case "父亲":
                    imageId = R.mipmap.jiankang_fuqin_deep;
                    break;
                case "母亲":
                    imageId = R.mipmap.jiankang_muqin_deep;
                    break;
                case "亲友":
                    imageId = R.mipmap.jiankang_qinyou_deep;
                    break;
                case "爷爷":
                    imageId = R.mipmap.jiankang_yeye_deep;
                    break;
                default:
                    imageId = R.mipmap.jiankang_qinyou_deep;
                    break;
            }
        } else {
            imageId = R.mipmap.jiankang_qinyou_deep;
        }
        return imageId;
    }
}
