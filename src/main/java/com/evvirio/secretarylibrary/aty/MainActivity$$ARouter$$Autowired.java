/*
 * Copies the "Cookie" and "UserJson" string extras of the launching Intent into the matching
 * MainActivity fields when ARouter injects that activity.
 */
package com.evvirio.secretarylibrary.aty;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // An absent extra leaves the field null, because getStringExtra returns null for keys it does
    // not hold.
    substitute.Cookie = substitute.getIntent().getStringExtra("Cookie");
    substitute.UserJson = substitute.getIntent().getStringExtra("UserJson");
  }
}
