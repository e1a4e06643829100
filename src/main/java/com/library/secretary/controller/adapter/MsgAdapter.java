/*
 * Chat message list adapter. Each MessageBean is drawn in a left or right bubble layout, chosen by
 * whether its sender equals pkUser. Its msgType string picks the content: voice ("1"), local image
 * ("2"), add-member prompt ("3"), link card ("4") or plain text for anything else. Rows come in
 * through addData in bulk or through addItem, which drops exact repeats. Voice playback is one
 * session shared by every row: the player, the isPaly flag, the last tapped voice icon and its
 * animation are adapter fields, started by startPliay and torn down by playFinish. Taps on voice,
 * link and add-member rows are also passed on to the MsgCounnectctivity given to the constructor.
 */
package com.library.secretary.controller.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.selectlibrary.utils.SelectLibrary;
import com.library.secretary.R;
import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MessageBean;
import com.library.secretary.media.ElingMediaPlayer;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.ScreenUtils;
import com.library.secretary.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MsgAdapter extends BaseAdapter {
    Activity context;
    LayoutInflater inflater;
    private List<MessageBean> list;
    /**
     * Current voice player. It is null when nothing is playing, set by startPliay and released by
     * playFinish.
     */
    private ElingMediaPlayer mPlayer;
    private AnimationDrawable animationDrawable;
    /**
     * True from startPliay until playFinish. VoiceClickListener reads it to choose between
     * starting a new clip and stopping the current one.
     */
    boolean isPaly = false;
    MsgCounnectctivity msgCounnectctivity;
    /**
     * Icon of the most recently tapped voice row, kept so that playFinish can put it back to its
     * static frame.
     */
    private ImageView contextImageView;
    /**
     * Id of the local user. Rows whose pkFromUser equals it are drawn as own messages with the
     * right-hand layout.
     */
    int pkUser;

    /**
     * 构造函数
     */
    public MsgAdapter(Activity context, MsgCounnectctivity msgCounnectctivity, int pkUser) {
        this.context = context;
        this.msgCounnectctivity = msgCounnectctivity;
        this.list = new ArrayList<>();
        this.pkUser = pkUser;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加列表项
     */
    public void addData(List<MessageBean> lt) {
        // A null batch is ignored. A non-null batch is appended as is, without the repeat check
        // that addItem applies.
        if (lt == null) {
            return;
        }

        this.list.addAll(lt);
        notifyDataSetChanged();
    }

    /**
     * 添加单个数据
     *
     * @param bean
     */
    public void addItem(MessageBean bean) {
        // A bean that matches an existing row is dropped, and no refresh is triggered.
        if (findIfRepeat(bean)) {
            return;
        }
        this.list.add(bean);
        notifyDataSetChanged();
    }

    /**
     * 查找重复消息
     */
    private boolean findIfRepeat(MessageBean bean) {
        // A null bean counts as new and is passed on to be added.
        if (bean == null) {
            return false;
        }

        boolean result = false;
        int pkFromUser = bean.getPkFromUser();
        String text = bean.getText();
        long mCreateTime = bean.getCreateTime();

        // Linear scan over every row. A row is a repeat only when sender id, text and create time
        // all match; TextUtils.equals treats two null texts as equal.
        for (MessageBean messageBean : list) {
            if ((pkFromUser == messageBean.getPkFromUser())
                    && TextUtils.equals(text, messageBean.getText())
                    && (mCreateTime == messageBean.getCreateTime())) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The passed-in view is never reused: a new layout and holder are made on every call.
        // Views left unset in a branch therefore keep their layout defaults.
        MessageBean messageBean = list.get(position);
        final ViewHolder holder = new ViewHolder();
        // The two conditions cover every case, so view is always assigned before the findViewById
        // calls.
        if (pkUser != messageBean.getPkFromUser()) {
            view = inflater.inflate(R.layout.activity_msgleft_item, null);
        } else if (pkUser == messageBean.getPkFromUser()) {
            view = inflater.inflate(R.layout.activity_msgright_item, null);
        }

        holder.image = (CircleImageView) view.findViewById(R.id.msgitemimage);
        holder.tvTime = (TextView) view.findViewById(R.id.msgitemtime);
        holder.tvContent = (TextView) view.findViewById(R.id.msgitemcontent);
        holder.msgimage = (ImageView) view.findViewById(R.id.msgimage);
        holder.yuyinimageview = (ImageView) view.findViewById(R.id.yuyinimageview);
        holder.yuyinimageview1 = (ImageView) view.findViewById(R.id.yuyinimageview1);
        holder.voicetime = (TextView) view.findViewById(R.id.voicetime);
        holder.linearpicture = (LinearLayout) view.findViewById(R.id.linearpicture);
        holder.lineartext = (LinearLayout) view.findViewById(R.id.lineartext);
        holder.linearvoice = (LinearLayout) view.findViewById(R.id.linearvoice);
        holder.horizontaline = (TextView) view.findViewById(R.id.marginline);
        holder.toaddmemberlayout = (RelativeLayout) view.findViewById(R.id.toaddmemberlayout);
        holder.msgurlitemimage = (NetImageView) view.findViewById(R.id.msgurlitemimage);
        holder.msgurlitemtitle = (TextView) view.findViewById(R.id.msgurlitemtitle);
        holder.msgurlitemcontent = (TextView) view.findViewById(R.id.msgurlitemcontent);
        holder.linearurl = (LinearLayout) view.findViewById(R.id.linearurl);

        view.setTag(holder);
        // msgType is compared by calling equals on the bean's own value, so every row needs a
        // non-null type.
        if (messageBean.getMsgType().equals("1")) {
            holder.lineartext.setVisibility(view.GONE);
            holder.linearpicture.setVisibility(view.GONE);
            holder.linearurl.setVisibility(View.GONE);
            holder.linearvoice.setVisibility(view.VISIBLE);
            // For voice rows the text field carries the audio path and version carries the length
            // in seconds. The length is shown with a "秒" suffix and later drives the animation
            // timer.
            holder.voicetime.setText(messageBean.getVersion() + "秒");
            holder.linearvoice.setOnClickListener(new VoiceClickListener(messageBean.getText(), messageBean.getVersion(), position, holder.yuyinimageview, holder.yuyinimageview1));
            //图片
        } else if (messageBean.getMsgType().equals("2")) {
            holder.lineartext.setVisibility(View.GONE);
            holder.linearvoice.setVisibility(View.GONE);
            holder.linearurl.setVisibility(View.GONE);
            holder.linearpicture.setVisibility(View.VISIBLE);

            // For image rows the text field is a local file path. When the file is missing,
            // nothing is loaded and no viewer listener is set, so the layout's default image
            // stays.
            final File file = new File(messageBean.getText());
            if (file.exists()) {
                // Memory and disk caching are both off, so the file is decoded again on every
                // bind, scaled and centre-cropped to 50 by 80 dp.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .override(ScreenUtils.dip2px(context, 50), ScreenUtils.dip2px(context, 80))
                        .placeholder(com.evvirio.secretarylibrary.R.drawable.core_image_default)
                        .error(com.evvirio.secretarylibrary.R.drawable.core_image_default)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .priority(Priority.HIGH);
                Glide.with(context).load(file).apply(options).into(holder.msgimage);

                // The viewer gets a one-entry list holding the same path as both thumbnail and
                // full image. It opens at index 0 and animates from the tapped view.
                final ArrayList<String> imgs = new ArrayList<>();
                imgs.add(file.getPath());
                holder.msgimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectLibrary.openScan(context)
                                .position(0)
                                .thumbImgs(imgs)
                                .normalImgs(imgs)
                                .withView(holder.msgimage)
                                .start();
                    }
                });
            }
            //添加成员
        } else if (messageBean.getMsgType().equals("3")) {
            holder.linearpicture.setVisibility(View.GONE);
            holder.linearvoice.setVisibility(View.GONE);
            holder.linearurl.setVisibility(View.GONE);
            holder.lineartext.setVisibility(view.VISIBLE);
            holder.horizontaline.setVisibility(view.VISIBLE);
            holder.toaddmemberlayout.setVisibility(view.GONE);

            // Others' messages use the blue bubble and own messages the white one. The plain-text
            // branch below applies the same rule.
            if (pkUser != messageBean.getPkFromUser()) {
                holder.lineartext.setBackgroundResource(R.drawable.blue_qipao);
            } else {
                holder.lineartext.setBackgroundResource(R.drawable.white_qipao);
            }
            holder.tvContent.setText(messageBean.getText());
            holder.toaddmemberlayout.setOnClickListener(new ToAddMemberClickListener());
            //url链接
        } else if (messageBean.getMsgType().equals("4")) {
            holder.lineartext.setVisibility(View.GONE);
            holder.linearpicture.setVisibility(View.GONE);
            holder.linearvoice.setVisibility(View.GONE);
            holder.linearurl.setVisibility(View.VISIBLE);
            holder.msgurlitemtitle.setText(messageBean.getTitle());
            holder.msgurlitemcontent.setText(messageBean.getText());
            holder.msgurlitemimage.setDefaultImage(R.mipmap.pic_224);
            // img_link is relative and gets BaseConfig.SERVER_PATH as a prefix. pic_224 is set as
            // the default image before the URL.
            holder.msgurlitemimage.setImageUrl(BaseConfig.SERVER_PATH + messageBean.getImg_link());
            holder.linearurl.setOnClickListener(new ToUrlClickListener(messageBean));
        } else {
            holder.linearpicture.setVisibility(View.GONE);
            holder.linearvoice.setVisibility(View.GONE);
            holder.horizontaline.setVisibility(View.GONE);
            holder.linearurl.setVisibility(View.GONE);
            holder.toaddmemberlayout.setVisibility(View.GONE);
            holder.lineartext.setVisibility(View.VISIBLE);
            if (pkUser != messageBean.getPkFromUser()) {
                holder.lineartext.setBackgroundResource(R.drawable.blue_qipao);
            } else {
                holder.lineartext.setBackgroundResource(R.drawable.white_qipao);
            }
            // 文字
            MessageBean itemBean = null;
            // The previous row's text is looked up, with row 0 compared with "". The text is
            // always set because the view is freshly inflated.
            if (position != 0) {
                itemBean = list.get(position - 1);
            }

            String textBefore = itemBean != null ? itemBean.getText() : "";
            String textCurrent = messageBean.getText();

            holder.tvContent.setText(messageBean.getText());
        }
        // Others' rows always get the fixed avatar_bg picture. Own rows load whatever the
        // "UserPhoto" preference holds.
        if (pkUser != messageBean.getPkFromUser()) {
            ImageLoader.with(context)
                    .load(R.mipmap.avatar_bg)
                    .into(holder.image);
        } else if (pkUser == messageBean.getPkFromUser()) {
            ImageLoader.with(context)
                    .load(CelerySpUtils.getString("UserPhoto"))
                    .into(holder.image);
        }
        //把时间显示到界面
        try {
            // The current time and the message time are each split on "-" into year, month and day
            // fields, compared from the largest down. The first field where now is greater gives
            // the "年前", "个月前" or "天前" label; if none is greater the label is "今天". Each label is
            // followed by the hour and minute from getDateHm. A non-numeric field raises
            // NumberFormatException, which is caught with no action, leaving tvTime with its
            // layout text.
            String thisTime = DateUtil.getThisTime();
            String createTime = DateUtil.getTime3(messageBean.getCreateTime());
            String[] ThisTime = thisTime.split("-");
            String[] CreateTime = createTime.split("-");

            if (Integer.parseInt(ThisTime[0]) > Integer.parseInt(CreateTime[0])) {
                holder.tvTime.setText(Integer.parseInt(ThisTime[0]) - Integer.parseInt(CreateTime[0]) + "年前" + DateUtil.getDateHm(messageBean.getCreateTime()));
            } else {
                // Months are compared only when now's year field is not greater. For example,
                // month fields 5 and 3 give "2个月前".
                if (Integer.parseInt(ThisTime[1]) > Integer.parseInt(CreateTime[1])) {
                    holder.tvTime.setText(Integer.parseInt(ThisTime[1]) - Integer.parseInt(CreateTime[1]) + "个月前" + DateUtil.getDateHm(messageBean.getCreateTime()));
                } else {
                    if (Integer.parseInt(ThisTime[2]) > Integer.parseInt(CreateTime[2])) {
                        holder.tvTime.setText(Integer.parseInt(ThisTime[2]) - Integer.parseInt(CreateTime[2]) + "天前" + DateUtil.getDateHm(messageBean.getCreateTime()));
                        // A day difference of exactly 1 replaces the text just set. For day fields
                        // 12 and 11, "1天前" becomes "昨天" plus the time.
                        if ((Integer.parseInt(ThisTime[2]) - Integer.parseInt(CreateTime[2])) == 1) {
                            holder.tvTime.setText("昨天" + DateUtil.getDateHm(messageBean.getCreateTime()));
                        }
                    } else {
                        holder.tvTime.setText("今天" + DateUtil.getDateHm(messageBean.getCreateTime()));
                    }
                }

            }
        } catch (NumberFormatException e) {

        }

        return view;
    }

    private void startPliay(String s) {
        // isPaly is set before the player is built, and a new ElingMediaPlayer is made for each
        // clip.
        isPaly = true;
        mPlayer = new ElingMediaPlayer(context, s);
        // Both a normal end and an error route to playFinish, so the flag and the icon are reset
        // either way.
        MyAudioFinishListenerListener myAudioFinishListener = new MyAudioFinishListenerListener();
        mPlayer.setOnAudioFinishListener(myAudioFinishListener);

        mPlayer.playAudio();
    }

    class MyAudioFinishListenerListener implements ElingMediaPlayer.OnAudioPlayFinishListener {

        @Override
        public void onAudioPlayFinish(MediaPlayer mp) {
            playFinish();
        }

        @Override
        public void onAudioPlayError(MediaPlayer mp, String error) {
            playFinish();
        }
    }

    /**
     * Public, so it can be called from outside the adapter as well as from the finish listener.
     * The icon reset runs even when no player exists. A second call stops after that reset because
     * mPlayer is already null.
     */
    public void playFinish() {
        if (contextImageView != null) {
            contextImageView.setImageResource(R.mipmap.yuyingorg_3);
        }
        if (mPlayer == null) {
            return;
        }
        mPlayer.finishPlayAudio();
        mPlayer = null;
        isPaly = false;
    }

    /**
     * 跳转到url
     */
    class ToUrlClickListener implements View.OnClickListener {
        private MessageBean bean;

        public ToUrlClickListener(MessageBean messageBean) {
            bean = messageBean;
        }

        @Override
        public void onClick(View view) {
            // The bound bean is handed whole to toShowUrl.
            msgCounnectctivity.toShowUrl(bean);
        }
    }

    /**
     * 点击语音播放
     */
    class VoiceClickListener implements View.OnClickListener {
        String path;
        int time = 0;
        int index;
        ImageView imageView;
        ImageView imageView1;

        public VoiceClickListener(String text, int version, int position, ImageView yuyinimageview, ImageView yuyinimageview1) {
            time = version;
            path = text;
            index = position;
            imageView = yuyinimageview;
            imageView1 = yuyinimageview1;
        }

        @Override
        public void onClick(View view) {
            // Order of steps: the icon is recorded first so playFinish resets this row, then the
            // activity is told through toPlayVoice, then the row's icon switches to the voiceback
            // animation. Only after that does the code decide whether to start or stop playback.
            contextImageView = imageView;
            msgCounnectctivity.toPlayVoice(path, time, index);
            imageView.setImageResource(R.drawable.voiceback);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // A timer is created on every tap but scheduled only when starting. In the stop branch
            // it is cancelled right away.
            final Timer timer = new Timer();
            // When idle, playback starts and the animation is stopped after the clip length. For
            // example, version 5 gives a 5000 ms delay.
            if (!isPaly) {//没有语音在播放
                startPliay(path);
                // The drawable is captured locally so that a later tap replacing the
                // animationDrawable field does not change which animation this timer stops.
                final AnimationDrawable playingDrawable = animationDrawable;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        playingDrawable.stop();
                        timer.cancel();
                    }
                }, time * 1000);
            } else {//正在播放则停止
                // While a clip plays, any voice tap, on this row or another, stops it. It also
                // stops the animation just started on the tapped row.
                playFinish();
                timer.cancel();
                animationDrawable.stop();
            }

        }
    }


    /**
     * 跳转到添加成员页面
     */
    class ToAddMemberClickListener implements View.OnClickListener {

        public ToAddMemberClickListener() {
        }

        @Override
        public void onClick(View view) {
            msgCounnectctivity.toAddMember();
        }
    }


    /**
     * Built fresh in every getView call and stored as the row's tag.
     */
    class ViewHolder {
        CircleImageView image;// 头像
        TextView horizontaline;// 分割线
        TextView tvTime;// 消息时间
        TextView tvContent;// 内容
        ImageView msgimage;//图片
        LinearLayout linearpicture;
        ImageView yuyinimageview;
        ImageView yuyinimageview1;
        TextView voicetime;
        LinearLayout lineartext;
        LinearLayout linearvoice;
        RelativeLayout toaddmemberlayout;
        NetImageView msgurlitemimage;
        TextView msgurlitemtitle;
        TextView msgurlitemcontent;
        LinearLayout linearurl;
    }

}
