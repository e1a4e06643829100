/*
 * Fills the routed fields of AddFamilyMemberActivity from its launching Intent. It first looks up
 * the serialization service, then copies the "type" int extra onto the target, keeping the field's
 * current value when that extra is absent, and copies the "DataStr" string extra.
 */
package com.library.secretary.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddFamilyMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddFamilyMemberActivity substitute = (AddFamilyMemberActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.DataStr = substitute.getIntent().getStringExtra("DataStr");
  }
}
