package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of every module provider interface. ARouter creates each implementation once and calls
 * init(Context) on it before handing it to the @Autowired field of the module's wrap.
 */
public interface IBaseProvider extends IProvider {
}
