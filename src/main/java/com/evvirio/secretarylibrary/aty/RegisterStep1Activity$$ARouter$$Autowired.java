/*
 * When ARouter injects RegisterStep1Activity, this copies the launching intent's string extras
 * Cookie and UserAgent into the fields of the same names. An absent extra leaves its field null.
 */
package com.evvirio.secretarylibrary.aty;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterStep1Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterStep1Activity substitute = (RegisterStep1Activity)target;
    substitute.Cookie = substitute.getIntent().getStringExtra("Cookie");
    substitute.UserAgent = substitute.getIntent().getStringExtra("UserAgent");
  }
}
