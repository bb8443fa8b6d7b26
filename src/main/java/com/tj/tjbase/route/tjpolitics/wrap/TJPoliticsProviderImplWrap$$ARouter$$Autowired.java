/*
 * ARouter calls this injector for TJPoliticsProviderImplWrap. It resolves the provider registered
 * at route "/tjpolitics/politics" and writes it into the wrapper's package-private field.
 */
package com.tj.tjbase.route.tjpolitics.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjpolitics.TJPoliticsProvider;

public class TJPoliticsProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a TJPoliticsProviderImplWrap, otherwise the cast throws
    // ClassCastException.
    TJPoliticsProviderImplWrap substitute = (TJPoliticsProviderImplWrap)target;
    // navigation() returns Object, so the result is cast to the provider interface. Direct field
    // access works only because this class shares the wrapper's package.
    substitute.tjPoliticsProvider = (TJPoliticsProvider) ARouter.getInstance().build("/tjpolitics/politics").navigation();
  }
}
