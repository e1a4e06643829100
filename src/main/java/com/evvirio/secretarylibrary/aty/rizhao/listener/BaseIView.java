/*
 * Declares one method that returns an RxLifecycle LifecycleTransformer, used as a raw type.
 */
package com.evvirio.secretarylibrary.aty.rizhao.listener;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseIView {
    LifecycleTransformer bindLifecycle();
}
