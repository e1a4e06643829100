package com.example.xsl.corelibrary.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A view of the MVP screens; its requests end with the view's lifecycle.
 */
public interface BaseIView {
    <T> LifecycleTransformer<T> bindLifecycle();
}
