/*
 * Shows a screen whose two images play a vertical slide animation when it opens, and play the same
 * slide again before the screen closes on Back. onCreate sets the layout, binds the two ImageView
 * fields, then init() posts the entry animation. onKeyDown builds an identical AnimationSet and
 * calls finish() only from the set's end callback, so the screen stays open until the motion
 * completes.
 */
package com.evvirio.lyqlibrary.aty;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.R2;

/**
 * ARouter registers this activity under the given path, so other modules can open it by path
 * string instead of by class.
 */
@Route(path = "/lyqlibrary/服务")
public class ServiceActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills this field in onCreate, so it is null before that and again after
     * unbind().
     */
    @BindView(R2.id.image1)
    ImageView image1;
    @BindView(R2.id.image2)
    ImageView image2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // This must follow setContentView, because binding looks up image1 and image2 in the
        // window's view tree and could not find them before the layout is set.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        Handler handler=new Handler();
        Runnable r=new Runnable() {

            public void run() {

                AnimationSet set = new AnimationSet(true);
                // RELATIVE_TO_PARENT values are fractions of the parent's size. With a parent 1000
                // px tall, this moves from 500 px below the view's place to 100 px above it in 300
                // ms.
                TranslateAnimation translate = new TranslateAnimation(

                        TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0.5f,
                        TranslateAnimation.RELATIVE_TO_PARENT, -0.1f);

                translate.setDuration(300);
                TranslateAnimation translate2 = new TranslateAnimation(

                        TranslateAnimation.RELATIVE_TO_PARENT, 0,

                        TranslateAnimation.RELATIVE_TO_PARENT, 0,

                        TranslateAnimation.RELATIVE_TO_PARENT, -0.1f,

                        TranslateAnimation.RELATIVE_TO_PARENT, 0.1f

                );
                translate2.setDuration(500);
                // Neither child has a start offset, so both translations run over the same time
                // span and their offsets combine instead of playing one after the other.
                set.addAnimation(translate);
                set.addAnimation(translate2);
                set.setInterpolator(new DecelerateInterpolator());// 设置插入器


                image1.startAnimation(set);
                image2.startAnimation(set);
            }
        };
        // The Handler was created on the main thread in onCreate, so the runnable runs there, 50
        // ms after posting.
        handler.postDelayed(r, 50);// 打开定时器，
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key's down event is handled here; other keys and the up event go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(

                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.5f,
                    TranslateAnimation.RELATIVE_TO_PARENT, -0.1f);

            translate.setDuration(300);
            TranslateAnimation translate2 = new TranslateAnimation(

                    TranslateAnimation.RELATIVE_TO_PARENT, 0,

                    TranslateAnimation.RELATIVE_TO_PARENT, 0,

                    TranslateAnimation.RELATIVE_TO_PARENT, -0.1f,

                    TranslateAnimation.RELATIVE_TO_PARENT, 0.1f

            );
            translate2.setDuration(500);
            set.addAnimation(translate);
            set.addAnimation(translate2);
            set.setInterpolator(new DecelerateInterpolator());// 设置插入器


            image1.startAnimation(set);
            image2.startAnimation(set);
            // Attaching the listener after startAnimation is still in time, since the end callback
            // fires only when the motion is over.
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Returning true consumes the Back press, so the default handling does not close the
            // activity before the animation ends.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
