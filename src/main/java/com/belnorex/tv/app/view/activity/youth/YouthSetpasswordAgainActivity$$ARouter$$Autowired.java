/*
 * Copies the prePassword string from the target activity's intent extras into its field. It keeps
 * the field's current value when there are no extras, and logs an error when the result is still
 * null.
 */
package com.belnorex.tv.app.view.activity.youth;

import android.util.Log;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YouthSetpasswordAgainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YouthSetpasswordAgainActivity substitute = (YouthSetpasswordAgainActivity)target;
    // When extras exist but lack the prePassword key, getString returns the current field value,
    // so an earlier value is kept rather than replaced with null.
    substitute.prePassword = substitute.getIntent().getExtras() == null ? substitute.prePassword :substitute.getIntent().getExtras().getString("prePassword", substitute.prePassword);

    if (null == substitute.prePassword) {
      Log.e("ARouter::", "The field 'prePassword' is null, in class '" + YouthSetpasswordAgainActivity.class.getName() + "!");
    }
  }
}
