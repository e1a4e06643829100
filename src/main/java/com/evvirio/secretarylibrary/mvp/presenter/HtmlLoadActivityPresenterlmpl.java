/*
 * Backs the news-detail screen in four ways: it fetches an article's detail, sends like and share
 * requests, moves an indicator along a progress bar, and slides a panel in and out when the user
 * swipes vertically. Each network call goes through the Retrofit service built from the base
 * class's retrofit and reports back by calling methods on the HtmlLoadActivity cast in the
 * constructor. The swipe listener, animUp and animDown all share the four motion flags, so a slide
 * that is still running blocks a new one in either direction for its 500 ms. addTouchListener also
 * resets the progress mark that playVoice compares against.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.bean.DoLike;
import com.evvirio.secretarylibrary.bean.DoShare;
import com.evvirio.secretarylibrary.bean.NewInfoDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.HtmlLoadActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HtmlLoadActivityPresenterlmpl extends BasePresenterlmpl implements HtmlLoadActivityContract.Presenter {

    /**
     * Set only when the injected activity is an HtmlLoadActivity; otherwise it stays null.
     */
    private HtmlLoadActivity htmlLoadActivity;

    @Inject
    public HtmlLoadActivityPresenterlmpl(Activity activity) {
        super(activity);
        if (activity instanceof HtmlLoadActivity){
            htmlLoadActivity= (HtmlLoadActivity) activity;
        }
    }

    @Override
    public void doGetNewDetail(String appNewId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pkAppNews", appNewId);
        // The article id goes into the request map under pkAppNews. On a successful HTTP status
        // the body is handed to the activity as it is, while transport failures are only logged.
        apiService.appNewsDetail(map).enqueue(new Callback<NewInfoDetail>() {
            @Override
            public void onResponse(Call<NewInfoDetail> call, Response<NewInfoDetail> response) {
                if (response.isSuccessful()){
                    htmlLoadActivity.backNetData(response.body());
                }
            }

            @Override
            public void onFailure(Call<NewInfoDetail> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void doLike(String appNewId) {
        apiService.doNewsLike(appNewId).enqueue(new Callback<DoLike>() {
            @Override
            public void onResponse(Call<DoLike> call, Response<DoLike> response) {
                if (response.isSuccessful()){
                    // A successful status with a false result is reported with a toast saying the
                    // article is already liked, and backLike is not called.
                    if (response.body().isResult()){
                        htmlLoadActivity.backLike();
                    }else {
                        showToast("已经点赞");
                    }
                }
            }

            @Override
            public void onFailure(Call<DoLike> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }
    @Override
    public void doShare(String appNewId) {
        apiService.doNewsShare(appNewId).enqueue(new Callback<DoShare>() {
            @Override
            public void onResponse(Call<DoShare> call, Response<DoShare> response) {
                if (response.isSuccessful()){
                    // Only a true result notifies the activity; a false result, an error status or
                    // a failure leaves the screen unchanged apart from the log.
                    if (response.body().isResult()){
                        htmlLoadActivity.backShare();
                    }
                }
            }

            @Override
            public void onFailure(Call<DoShare> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    /**
     * Highest progress applied so far; playVoice drops any value at or below it, except 0, which
     * is always applied.
     */
    private int lasterprogress;
    @Override
    public void playVoice(ImageView imageView,final ProgressBar progressBar,int progress) {
        // Example: after 40, a call with 30 or 40 returns at once, 41 goes through, and 0 puts the
        // indicator back at the start and resets the mark to 0.
        if (progress<=lasterprogress&&progress!=0)return;
        // The indicator's left margin is that percentage of the bar's width: a 400 px bar at
        // progress 25 gives 400*25*0.01 = 100 px. The image's layout params must be
        // FrameLayout.LayoutParams, or the cast on the next line throws.
        int deviation= (int) (progressBar.getWidth()*progress*0.01);
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(deviation,0,0,0);
        imageView.setLayoutParams(layoutParams);
        progressBar.setProgress(progress);
        lasterprogress=progress;
    }

    /**
     * Y positions of the last down event and the latest move event, compared against a 50 px
     * threshold.
     */
    float downY=.0f;
    float moveY=.0f;
    @Override
    public void addTouchListener(ViewGroup root, final ViewGroup animView) {
        // Starts each new touch setup from zero, so playVoice accepts low progress values again.
        lasterprogress=0;
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY= motionEvent.getY();
                        // A drag of more than 50 px upward from the touch-down point calls
                        // srcollUp, and more than 50 px downward calls srcollDown; 50 px or less
                        // does nothing. This runs on every move event, and the motion flags keep
                        // the repeated calls from restarting a slide.
                        if (downY - moveY > 50){
                            //上滑隐藏
                            srcollUp(animView);
                        }else if (moveY - downY > 50){
                            //下滑显示
                            srcollDown(animView);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the root view's own touch
                // handling still receives it.
                return false;
            }
        });

    }
    @Override
    public void animUp(final ViewGroup viewGroup) {
        // Slides the panel back to translation 0, then makes it visible 50 ms later.
        srcollDown(viewGroup);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewGroup.setVisibility(View.VISIBLE);
            }
        },50);
    }
    @Override
    public void animDown(final ViewGroup viewGroup) {
        // Slides the panel down by 300 and sets it GONE after 500 ms, once the slide has finished.
        srcollUp(viewGroup);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewGroup.setVisibility(View.GONE);
            }
        },500);
    }



    /**
     * Flags shared by both slide methods. isTop marks the panel offset by 300 and isBottom marks
     * it back at 0. A running slide holds isUpping until its Handler callback clears it 500 ms
     * later.
     */
    boolean isUpping =false;//是否正在上动
    boolean isDowning=false;//是否正在下动
    boolean isBottom=false;//是否最底部
    boolean isTop=false;//是否最顶部
    private void srcollUp(final ViewGroup root){
        if (isUpping||isDowning||isTop)return;
        isUpping=true;
        isBottom=false;
        // Animates translationY from 0 to 300 over 500 ms, and the Handler delay matches that
        // duration so the flags change as the slide ends. It returns without effect while a slide
        // runs or when the panel already sits at 300.
        ObjectAnimator animator=ObjectAnimator.ofFloat(root,"translationY",0,300);
        animator.setDuration(500).start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isUpping=false;
                isTop=true;
            }
        },500);
    }

    private void srcollDown(final ViewGroup root) {
        // Mirror of srcollUp: it animates from 300 back to 0, and returns early while a slide runs
        // or when the panel already sits at 0.
        if (isDowning||isUpping||isBottom) return;
        isUpping=true;
        isTop=false;
        ObjectAnimator animator=ObjectAnimator.ofFloat(root,"translationY",300,0);
        animator.setDuration(500).start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isUpping=false;
                isBottom=true;
            }
        },500);
    }

    /**
     * Field initializers run after the super constructor returns, so retrofit must already be
     * usable by then.
     */
    private ApiService apiService= HttpUtils.getService(retrofit);



}
