/*
 * Fills FamilyArchivesActivity's autowired field from its launching intent: inject fetches the
 * router's SerializationService, casts the target, and reads the int extra "type", which defaults
 * to 0 when absent.
 */
package com.library.secretary.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilyArchivesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyArchivesActivity substitute = (FamilyArchivesActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", 0);
  }
}
