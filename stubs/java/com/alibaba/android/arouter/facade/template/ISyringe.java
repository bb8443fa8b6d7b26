/* Stand-in for ARouter's ISyringe (ARouter is not usable here): an injector class named Target$$ARouter$$Autowired. */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
