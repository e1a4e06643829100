/*
 * Detail, like and share requests take a String newId. The View receives a NewInfoDetail for the
 * detail request and bare notices for like and share. The Presenter is also handed Android views
 * directly, an ImageView, a ProgressBar with an int progress and ViewGroups, to run voice
 * playback, its animation timing and a touch listener.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evvirio.secretarylibrary.bean.NewInfoDetail;

public interface HtmlLoadActivityContract {

    interface Model {

    }

    interface View {
        void backNetData(NewInfoDetail result);

        /**
         * backLike and backShare carry no data, so the View learns only that the call finished.
         */
        void backLike();

        void backShare();
    }

    interface Presenter {
        void doGetNewDetail(String newId);

        void doLike(String newId);

        void doShare(String newId);

        /**
         * 语音播放
         * 
         * @param imageView
         * @param progressBar
         * @param progress
         */
        void playVoice(ImageView imageView, ProgressBar progressBar, int progress);

        /**
         * 语音播放动画计时
         * 
         * @param viewGroup
         */
        void animDown(ViewGroup viewGroup);

        /**
         * 语音播放取消动画计时
         * 
         * @param viewGroup
         */
        void animUp(ViewGroup viewGroup);

        /**
         * 语音播放回放按钮的触摸监听
         * 
         * @param root
         */
        void addTouchListener(ViewGroup root, ViewGroup animView);
    }
}
